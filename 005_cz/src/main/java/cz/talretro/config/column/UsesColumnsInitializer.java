/*
 * Supplies, through its getColumns override, a fixed table of WSColumn entries for seven classes
 * of cz.talretro.vo.uses: Radek, RozpadUce, Sestava, StdPredpis, Sumace, TypOrganizace and
 * UzivPredpis. Each entry gives a property name, the fully qualified class it belongs to, an
 * integer, a boolean flag and a second integer. The constructor only hands the key "col.ucto.uses"
 * to WSAbstractColumnsInitializer and the class keeps no fields, so getColumns is the sole source
 * of the column data. Nothing here reads input or depends on call order, and every call yields an
 * equal table.
 */
package cz.talretro.config.column;

import cz.talretro.vo.WSColumn;

/**
 * Column definitions for the classes in cz.talretro.vo.uses, grouped by class and sorted
 * alphabetically by property name within each group. The last argument of each entry sets its own
 * value, so reordering lines here does not change it.
 */
public class UsesColumnsInitializer extends WSAbstractColumnsInitializer {
    /**
     * Takes no arguments and declares no fields, so all instances are interchangeable. The
     * superclass receives the key while the object is constructed, before getColumns can be called
     * on it.
     */
    public UsesColumnsInitializer() {
        // Key handed to the superclass for this set of columns; the sibling initializer for
        // cz.talretro.vo passes "col.ucto.vo".
        super("col.ucto.uses");
    }

    /**
     * Builds the array from an initializer inside the method body, so every call allocates a new
     * array and new WSColumn objects instead of sharing one static copy. Class and property names
     * are plain string literals that the compiler never checks, so renaming a class in
     * cz.talretro.vo.uses or one of its properties leaves the matching entries here unchanged
     * until they are edited by hand. The alphabetical order within a group is case-sensitive:
     * "cisRad" comes before "cisradxml" because 'R' sorts ahead of 'r' in code point order.
     */
    @Override
    public WSColumn[] getColumns() {
        // Entries for one class form a contiguous block, and within a block no two entries share a
        // last value. In every block, entries flagged true carry smaller last values than all
        // entries flagged false. In RozpadUce, for example, the seven true entries hold 0 to 6 and
        // the four false ones hold 7 to 10. Line order does not follow the last value: in Sestava,
        // nazevSloupA1, nazevSloupB1, nazevSloupC1 and zobrazit1 sit far apart yet hold 28, 29, 30
        // and 31. Every id entry has 40 and every lastUpdate entry 150 as its first integer.
        final WSColumn[] COLUMNS = {
        	new WSColumn("cisRad","cz.talretro.vo.uses.Radek",88,true,2),
        	new WSColumn("cisradxml","cz.talretro.vo.uses.Radek",151,false,9),
        	new WSColumn("hod1","cz.talretro.vo.uses.Radek",111,true,6),
        	new WSColumn("hod2","cz.talretro.vo.uses.Radek",64,false,12),
        	new WSColumn("hod3","cz.talretro.vo.uses.Radek",64,false,11),
        	new WSColumn("hod4","cz.talretro.vo.uses.Radek",63,true,8),
        	new WSColumn("hod5","cz.talretro.vo.uses.Radek",62,false,19),
        	new WSColumn("hod6","cz.talretro.vo.uses.Radek",65,false,10),
        	new WSColumn("id","cz.talretro.vo.uses.Radek",40,true,0),
        	new WSColumn("kodRad","cz.talretro.vo.uses.Radek",50,false,14),
        	new WSColumn("lastUpdate","cz.talretro.vo.uses.Radek",150,false,13),
        	new WSColumn("nazev","cz.talretro.vo.uses.Radek",507,true,4),
        	new WSColumn("nazevA","cz.talretro.vo.uses.Radek",120,false,15),
        	new WSColumn("nazevB","cz.talretro.vo.uses.Radek",120,false,16),
        	new WSColumn("nazevC","cz.talretro.vo.uses.Radek",120,false,17),
        	new WSColumn("oznaceni","cz.talretro.vo.uses.Radek",60,true,3),
        	new WSColumn("popis","cz.talretro.vo.uses.Radek",120,false,18),
        	new WSColumn("poznam","cz.talretro.vo.uses.Radek",133,true,5),
        	new WSColumn("ucetniSestava","cz.talretro.vo.uses.Radek",50,false,20),
        	new WSColumn("zjednodusena","cz.talretro.vo.uses.Radek",50,true,7),
        	new WSColumn("hod1","cz.talretro.vo.uses.RozpadUce",69,true,2),
        	new WSColumn("hod2","cz.talretro.vo.uses.RozpadUce",68,true,3),
        	new WSColumn("hod3","cz.talretro.vo.uses.RozpadUce",69,true,4),
        	new WSColumn("hod4","cz.talretro.vo.uses.RozpadUce",68,false,7),
        	new WSColumn("hod5","cz.talretro.vo.uses.RozpadUce",66,false,8),
        	new WSColumn("hod6","cz.talretro.vo.uses.RozpadUce",66,true,5),
        	new WSColumn("id","cz.talretro.vo.uses.RozpadUce",40,false,9),
        	new WSColumn("lastUpdate","cz.talretro.vo.uses.RozpadUce",150,false,10),
        	new WSColumn("nazevUctu","cz.talretro.vo.uses.RozpadUce",241,true,1),
        	new WSColumn("radek","cz.talretro.vo.uses.RozpadUce",50,true,6),
        	new WSColumn("ucet","cz.talretro.vo.uses.RozpadUce",53,true,0),
        	new WSColumn("datVypocet","cz.talretro.vo.uses.Sestava",98,true,14),
        	new WSColumn("id","cz.talretro.vo.uses.Sestava",40,false,24),
        	new WSColumn("kod","cz.talretro.vo.uses.Sestava",159,true,0),
        	new WSColumn("lastUpdate","cz.talretro.vo.uses.Sestava",150,false,23),
        	new WSColumn("mesicDo","cz.talretro.vo.uses.Sestava",69,false,15),
        	new WSColumn("mesicOd","cz.talretro.vo.uses.Sestava",66,false,16),
        	new WSColumn("nazev","cz.talretro.vo.uses.Sestava",284,true,1),
        	new WSColumn("nazevA","cz.talretro.vo.uses.Sestava",120,false,25),
        	new WSColumn("nazevB","cz.talretro.vo.uses.Sestava",120,false,26),
        	new WSColumn("nazevC","cz.talretro.vo.uses.Sestava",120,false,27),
        	new WSColumn("nazevSloup1","cz.talretro.vo.uses.Sestava",126,true,6),
        	new WSColumn("nazevSloup2","cz.talretro.vo.uses.Sestava",130,true,7),
        	new WSColumn("nazevSloup3","cz.talretro.vo.uses.Sestava",121,true,8),
        	new WSColumn("nazevSloup4","cz.talretro.vo.uses.Sestava",89,false,20),
        	new WSColumn("nazevSloup5","cz.talretro.vo.uses.Sestava",96,false,21),
        	new WSColumn("nazevSloup6","cz.talretro.vo.uses.Sestava",112,true,9),
        	new WSColumn("nazevSloupA1","cz.talretro.vo.uses.Sestava",50,false,28),
        	new WSColumn("nazevSloupA2","cz.talretro.vo.uses.Sestava",50,false,32),
        	new WSColumn("nazevSloupA3","cz.talretro.vo.uses.Sestava",50,false,36),
        	new WSColumn("nazevSloupA4","cz.talretro.vo.uses.Sestava",50,false,40),
        	new WSColumn("nazevSloupA5","cz.talretro.vo.uses.Sestava",50,false,44),
        	new WSColumn("nazevSloupA6","cz.talretro.vo.uses.Sestava",50,false,48),
        	new WSColumn("nazevSloupB1","cz.talretro.vo.uses.Sestava",50,false,29),
        	new WSColumn("nazevSloupB2","cz.talretro.vo.uses.Sestava",50,false,33),
        	new WSColumn("nazevSloupB3","cz.talretro.vo.uses.Sestava",50,false,37),
        	new WSColumn("nazevSloupB4","cz.talretro.vo.uses.Sestava",50,false,41),
        	new WSColumn("nazevSloupB5","cz.talretro.vo.uses.Sestava",50,false,45),
        	new WSColumn("nazevSloupB6","cz.talretro.vo.uses.Sestava",50,false,49),
        	new WSColumn("nazevSloupC1","cz.talretro.vo.uses.Sestava",50,false,30),
        	new WSColumn("nazevSloupC2","cz.talretro.vo.uses.Sestava",50,false,34),
        	new WSColumn("nazevSloupC3","cz.talretro.vo.uses.Sestava",50,false,38),
        	new WSColumn("nazevSloupC4","cz.talretro.vo.uses.Sestava",50,false,42),
        	new WSColumn("nazevSloupC5","cz.talretro.vo.uses.Sestava",50,false,46),
        	new WSColumn("nazevSloupC6","cz.talretro.vo.uses.Sestava",50,false,50),
        	new WSColumn("platiDo","cz.talretro.vo.uses.Sestava",50,true,13),
        	new WSColumn("platiOd","cz.talretro.vo.uses.Sestava",52,true,12),
        	new WSColumn("popis","cz.talretro.vo.uses.Sestava",217,true,11),
        	new WSColumn("poznam","cz.talretro.vo.uses.Sestava",127,true,10),
        	new WSColumn("predMesicDo","cz.talretro.vo.uses.Sestava",50,false,63),
        	new WSColumn("predMesicOd","cz.talretro.vo.uses.Sestava",50,false,62),
        	new WSColumn("predRokDo","cz.talretro.vo.uses.Sestava",50,false,61),
        	new WSColumn("predRokOd","cz.talretro.vo.uses.Sestava",50,false,60),
        	new WSColumn("radkaCil","cz.talretro.vo.uses.Sestava",86,false,52),
        	new WSColumn("radkaRozdil1","cz.talretro.vo.uses.Sestava",50,false,55),
        	new WSColumn("radkaRozdil2","cz.talretro.vo.uses.Sestava",50,false,56),
        	new WSColumn("radkaZaokr1","cz.talretro.vo.uses.Sestava",50,false,58),
        	new WSColumn("radkaZaokr2","cz.talretro.vo.uses.Sestava",50,false,59),
        	new WSColumn("radkaZdroj","cz.talretro.vo.uses.Sestava",106,false,53),
        	new WSColumn("rokDo","cz.talretro.vo.uses.Sestava",50,false,17),
        	new WSColumn("rokOd","cz.talretro.vo.uses.Sestava",50,false,18),
        	new WSColumn("sestavaZdroj","cz.talretro.vo.uses.Sestava",111,false,54),
        	new WSColumn("sloupec3Sum12","cz.talretro.vo.uses.Sestava",54,false,19),
        	new WSColumn("sloupec6Sum45","cz.talretro.vo.uses.Sestava",51,false,22),
        	new WSColumn("standard","cz.talretro.vo.uses.Sestava",134,true,4),
        	new WSColumn("typOrganizace","cz.talretro.vo.uses.Sestava",127,true,3),
        	new WSColumn("typSesK","cz.talretro.vo.uses.Sestava",123,true,2),
        	new WSColumn("typVypSestavyK","cz.talretro.vo.uses.Sestava",50,false,57),
        	new WSColumn("vypMinObd","cz.talretro.vo.uses.Sestava",114,true,5),
        	new WSColumn("zobrazit1","cz.talretro.vo.uses.Sestava",50,false,31),
        	new WSColumn("zobrazit2","cz.talretro.vo.uses.Sestava",50,false,35),
        	new WSColumn("zobrazit3","cz.talretro.vo.uses.Sestava",50,false,39),
        	new WSColumn("zobrazit4","cz.talretro.vo.uses.Sestava",50,false,43),
        	new WSColumn("zobrazit5","cz.talretro.vo.uses.Sestava",50,false,47),
        	new WSColumn("zobrazit6","cz.talretro.vo.uses.Sestava",50,false,51),
        	new WSColumn("cisSloup","cz.talretro.vo.uses.StdPredpis",61,true,0),
        	new WSColumn("cisloUctuSyn","cz.talretro.vo.uses.StdPredpis",159,true,1),
        	new WSColumn("druhUctuK","cz.talretro.vo.uses.StdPredpis",101,true,2),
        	new WSColumn("id","cz.talretro.vo.uses.StdPredpis",40,false,6),
        	new WSColumn("jenKladne","cz.talretro.vo.uses.StdPredpis",140,true,5),
        	new WSColumn("lastUpdate","cz.talretro.vo.uses.StdPredpis",150,false,7),
        	new WSColumn("prevratZnam","cz.talretro.vo.uses.StdPredpis",104,true,4),
        	new WSColumn("radek","cz.talretro.vo.uses.StdPredpis",50,false,8),
        	new WSColumn("zpusobVypK","cz.talretro.vo.uses.StdPredpis",93,true,3),
        	new WSColumn("id","cz.talretro.vo.uses.Sumace",40,false,2),
        	new WSColumn("lastUpdate","cz.talretro.vo.uses.Sumace",150,false,3),
        	new WSColumn("prevratZnam","cz.talretro.vo.uses.Sumace",166,true,1),
        	new WSColumn("radek","cz.talretro.vo.uses.Sumace",50,false,4),
        	new WSColumn("radekSum","cz.talretro.vo.uses.Sumace",164,true,0),
        	new WSColumn("id","cz.talretro.vo.uses.TypOrganizace",40,false,4),
        	new WSColumn("kod","cz.talretro.vo.uses.TypOrganizace",75,true,0),
        	new WSColumn("lastUpdate","cz.talretro.vo.uses.TypOrganizace",150,false,5),
        	new WSColumn("nazev","cz.talretro.vo.uses.TypOrganizace",217,true,1),
        	new WSColumn("nazevA","cz.talretro.vo.uses.TypOrganizace",120,false,6),
        	new WSColumn("nazevB","cz.talretro.vo.uses.TypOrganizace",120,false,7),
        	new WSColumn("nazevC","cz.talretro.vo.uses.TypOrganizace",120,false,8),
        	new WSColumn("platiDo","cz.talretro.vo.uses.TypOrganizace",50,false,11),
        	new WSColumn("platiOd","cz.talretro.vo.uses.TypOrganizace",50,false,10),
        	new WSColumn("popis","cz.talretro.vo.uses.TypOrganizace",361,true,2),
        	new WSColumn("poznam","cz.talretro.vo.uses.TypOrganizace",120,false,9),
        	new WSColumn("stat","cz.talretro.vo.uses.TypOrganizace",117,true,3),
        	new WSColumn("visible","cz.talretro.vo.uses.TypOrganizace",65,false,12),
        	new WSColumn("cisSloup","cz.talretro.vo.uses.UzivPredpis",50,true,0),
        	new WSColumn("cisloUctuAna","cz.talretro.vo.uses.UzivPredpis",179,true,1),
        	new WSColumn("id","cz.talretro.vo.uses.UzivPredpis",40,false,5),
        	new WSColumn("jenKladne","cz.talretro.vo.uses.UzivPredpis",162,true,4),
        	new WSColumn("lastUpdate","cz.talretro.vo.uses.UzivPredpis",150,false,6),
        	new WSColumn("prevratZnam","cz.talretro.vo.uses.UzivPredpis",115,true,3),
        	new WSColumn("radek","cz.talretro.vo.uses.UzivPredpis",50,false,7),
        	new WSColumn("zpusobVypK","cz.talretro.vo.uses.UzivPredpis",98,true,2)
        };
        // Returns the array built on this call. Declaring COLUMNS final only stops the local from
        // being reassigned; it does not stop its elements from being replaced. Because each call
        // builds its own array, a caller that changes the returned array affects neither later
        // calls nor other callers.
        return COLUMNS;
    }

}
