/*
 * Contract for entities with a uuid string property. It is declared with domain VARCHAR_50 and
 * excluded from inserts and updates.
 */
package cz.talretro.vo;

import cz.talretro.vo.generator.SimpleProp;
import cz.talretro.vo.generator.VoDefinatorConstants;

@SimpleProp(dbName = Uuidable.UUID, dataType = VoDefinatorConstants.Domain.VARCHAR_50, insertable = VoDefinatorConstants.Insertable.FALSE, updatable = VoDefinatorConstants.Updatable.FALSE )
public interface Uuidable {

    public static final String UUID = "uuid";

    String getUuid();

    void setUuid( String uuid );
}
