/*
 * Contract for entities that record which Uzivatel created them and which last updated them. Its
 * annotations declare a createdDate datetime column and two Uzivatel foreign keys, idCreatedBy and
 * idUpdatedBy, for the generator.
 */
package cz.talretro.vo;

import cz.talretro.vo.generator.ManyToOneProp;
import cz.talretro.vo.generator.ManyToOneProps;
import cz.talretro.vo.generator.SimpleProp;
import cz.talretro.vo.generator.VoDefinatorConstants;
import cz.talretro.vo.w.Uzivatel;

/**
 * Rozhraní pro vazbu s {@link Uzivatel}
 */
@SimpleProp( dbName = "createdDate", dataType = VoDefinatorConstants.Domain.DATETIME )
@ManyToOneProps( {
    @ManyToOneProp( fkDbName = "idUpdatedBy", propName = "updatedBy", dataType = Uzivatel.class )
    ,
            @ManyToOneProp( fkDbName = "idCreatedBy", propName = "createdBy", dataType = Uzivatel.class )
} )
public interface UserModifiable extends Modifiable<Uzivatel> {
    
    public Uzivatel getCreatedBy();
    
    public void setCreatedBy( Uzivatel createdBy );
    
    public Uzivatel getUpdatedBy();
    
    public void setUpdatedBy( Uzivatel updatedBy );
}
