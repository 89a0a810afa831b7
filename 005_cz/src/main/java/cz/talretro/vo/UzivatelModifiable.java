/*
 * Extends UserModifiable for entities whose creator is kept in a uzivatel field. The annotations
 * declare createdDate and an updatedBy link, and AddedMethods carries source text for a createdBy
 * alias. The alias getter is transient, returns uzivatel, and points its order-by, HQL and SQL
 * expressions at that field or its join column. The setter delegates to setUzivatel, so createdBy
 * has no column of its own.
 */
package cz.talretro.vo;

import cz.talretro.vo.generator.AddedMethods;
import cz.talretro.vo.generator.ManyToOneProp;
import cz.talretro.vo.generator.SimpleProp;
import cz.talretro.vo.generator.VoDefinatorConstants;
import cz.talretro.vo.w.Uzivatel;

@SimpleProp( dbName = "createdDate", dataType = VoDefinatorConstants.Domain.DATETIME )
@ManyToOneProp( fkDbName = "idUpdatedBy", propName = "updatedBy", dataType = Uzivatel.class )
@AddedMethods( code = "" +
               "    /**\n" +
               "     * Field uzivatel ma alias createdBy. Aby alias spravne fungoval na webu, potrebujeme tento getter.\n" +
               "     *\n" +
               "     */\n" +
               "    @jakarta.persistence.Transient\n" +
               "    @cz.talretro.vo.VirtualFieldOrderBy(\"uzivatel\")\n" +
               "    @cz.talretro.vo.VirtualFieldHqlExpression(\"{a}.uzivatel\")\n" +
               "    @cz.talretro.vo.VirtualFieldSqlExpression(\"{a}.\" + UZIVATEL_JOIN_COLUMN_NAME)\n" +
               "    public Uzivatel getCreatedBy() {\n" +
               "        return uzivatel;\n" +
               "    }\n" +
               "\n" +
               "    /**\n" +
               "     * Field uzivatel ma alias createdBy. Aby alias spravne fungoval na webu, potrebujeme tento setter.\n" +
               "     *\n" +
               "     */\n" +
               "    public void setCreatedBy(Uzivatel createdBy) {\n" +
               "        setUzivatel(createdBy);\n" +
               "    }\n" +
               "\n" )
public interface UzivatelModifiable extends UserModifiable {
}
