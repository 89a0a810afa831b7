/*
 * Holds the values for one report as a mutable bean. The constructor fixes the two int values read
 * by getRokMesic and getTypAkce, and the other fields are filled through setters and read back
 * through matching getters. Apart from setEmployeeUnemPensionPeriod, no setter checks or converts
 * its argument, so values are kept exactly as passed, null included. setEmployeeUnemPensionPeriod
 * pairs two parallel lists of Calendar into an array of the inner Period type. Calendar values and
 * that array are stored and returned by reference, so a caller who changes them after setting or
 * getting changes what this object reports.
 */
package cz.talretro.vo.reports;

import java.util.Calendar;
import java.util.List;

/**
 * Předpřipravená VO pro tvorbu dokumentu ČSSZ Oznámení o nástupu do zaměstnání
 */
public class CsszOznameniONastupu {

    /**
     * Pairs a start and an end Calendar. Period is a non-static inner class, so it can only be
     * created through an instance of the enclosing class, and it keeps a reference to that
     * instance; setEmployeeUnemPensionPeriod creates its Periods this way.
     */
    public class Period {
        /**
         * Neither field has a setter, so the pair is fixed once constructed, although the Calendar
         * objects it points to stay mutable.
         */
        private Calendar from, to;

        /**
         * Takes both ends as given: it rejects neither null nor a from that lies after to, so the
         * order of the two values is whatever the caller supplied.
         */
        public Period(Calendar from, Calendar to) {
            this.from = from;
            this.to = to;
        }

        public Calendar getFrom() {
            return from;
        }

        public Calendar getTo() {
            return to;
        }
    }

    /**
     * The primitive fields here start at 0 or false until their setters run, so this class cannot
     * tell an unset value from a real zero or false; the Integer fields further down start at null
     * instead.
     */
    private int employeeSqnr;
    private String employeeDep;
    private String employeeDepName;
    private Calendar employeeDat;
    private Calendar employeeFro;
    private int employeeVer;
    private String employeeClientBno;
    private String employeeClientNameSur;
    private String employeeClientNameOna;
    private String employeeClientNameFir;
    private String employeeClientNameTit;
    private Calendar employeeClientBirthDat;
    private String employeeClientBirthNam;
    private String employeeClientBirthCit;
    private String employeeClientStatMal;
    private String employeeClientStatCnt;
    private String employeeClientAdrStr;
    private String employeeClientAdrNum;
    private String employeeClientAdrPnu;
    private String employeeClientAdrCit;
    private String employeeClientAdrPos;
    private String employeeClientAdrCnt;
    private String employeeClientFdrStr;
    private String employeeClientFdrNum;
    private String employeeClientFdrPnu;
    private String employeeClientFdrCit;
    private String employeeClientFdrPos;
    private String employeeClientCdrStr;
    private String employeeClientCdrNum;
    private String employeeClientCdrPnu;
    private String employeeClientCdrCit;
    private String employeeClientCdrCnt;
    private String employeeClientCdrPos;
    private String employeeCompVs;
    private int employeeCompNvs;
    private String employeeCompId;
    private String employeeCompNam;
    private Calendar employeeJobFro;
    private Calendar employeeJobTo;
    private String employeeJobRel;
    private String employeeJobPer;
    private boolean employeeJobSme;
    private String employeeForinCur;
    private String employeeForinNam;
    private String employeeForinStr;
    private String employeeForinNum;
    private String employeeForinPnu;
    private String employeeForinCit;
    private String employeeForinCnt;
    private String employeeForinId;
    private String employeePensTyp;
    private Calendar employeePensTak;
    private String employeeInshCnr;
    private String employeeInsoNam;
    private String employeeInspNam;
    /**
     * Final and assigned only in the constructor, so it cannot change for the life of the object.
     */
    private final int rokMesic;

    private String employeeUnemRsn;
    private String employeeUnemType;
    /**
     * Stays null until setEmployeeUnemPensionPeriod runs. After that it holds one Period per list
     * index, or a zero-length array when both lists were empty.
     */
    private Period[] employeeUnemPensionPeriod;
    private boolean employeeUnemBelong;
    private boolean employeeUnemMltInA;
    /**
     * employeeUnemMltZPA, employeeUnemMltZPB, employeeUnemAvg and employeeUnemRsntEmpl are Integer
     * rather than int. Each starts as null and can be set back to null through its setter, unlike
     * the int fields, which can never be empty.
     */
    private Integer employeeUnemMltZPA;
    private Integer employeeUnemMltZPB;
    private boolean employeeUnemFull;
    private Integer employeeUnemAvg;
    private Integer employeeUnemRsntEmpl;

    /**
     * Not final, but no setter writes it, so like rokMesic it keeps the value passed to the
     * constructor.
     */
    private int typAkce;

    /**
     * The class's only constructor. Both ints are stored without range checks, so any value,
     * negative ones included, is accepted, and every other field keeps its Java default until its
     * setter is called.
     */
    public CsszOznameniONastupu(int typAkce, int rokMesic) {
        this.typAkce = typAkce;
        this.rokMesic = rokMesic;
    }

    /**
     * Rok a měsíc
     */
    public int getRokMesic() {
        return rokMesic;
    }

    /**
     * Returns the constructor's value; there is no matching setter.
     */
    public int getTypAkce() {
        return typAkce;
    }

    public String getEmployeeClientAdrCit() {
        return employeeClientAdrCit;
    }

    /**
     * Stores the string unchanged, with no trimming, length or null check; the other plain String
     * setters behave the same way.
     */
    public void setEmployeeClientAdrCit(String employeeClientAdrCit) {
        this.employeeClientAdrCit = employeeClientAdrCit;
    }

    public String getEmployeeClientAdrCnt() {
        return employeeClientAdrCnt;
    }

    public void setEmployeeClientAdrCnt(String employeeClientAdrCnt) {
        this.employeeClientAdrCnt = employeeClientAdrCnt;
    }

    public String getEmployeeClientAdrNum() {
        return employeeClientAdrNum;
    }

    public void setEmployeeClientAdrNum(String employeeClientAdrNum) {
        this.employeeClientAdrNum = employeeClientAdrNum;
    }

    public String getEmployeeClientAdrPnu() {
        return employeeClientAdrPnu;
    }

    public void setEmployeeClientAdrPnu(String employeeClientAdrPnu) {
        this.employeeClientAdrPnu = employeeClientAdrPnu;
    }

    public String getEmployeeClientAdrPos() {
        return employeeClientAdrPos;
    }

    public void setEmployeeClientAdrPos(String employeeClientAdrPos) {
        this.employeeClientAdrPos = employeeClientAdrPos;
    }

    public String getEmployeeClientAdrStr() {
        return employeeClientAdrStr;
    }

    public void setEmployeeClientAdrStr(String employeeClientAdrStr) {
        this.employeeClientAdrStr = employeeClientAdrStr;
    }

    public String getEmployeeClientBirthCit() {
        return employeeClientBirthCit;
    }

    public void setEmployeeClientBirthCit(String employeeClientBirthCit) {
        this.employeeClientBirthCit = employeeClientBirthCit;
    }

    /**
     * Returns the stored Calendar itself, not a copy, so calling set or add on the result changes
     * the value held here; the other Calendar getters in this class work the same way.
     */
    public Calendar getEmployeeClientBirthDat() {
        return employeeClientBirthDat;
    }

    /**
     * Keeps the caller's reference, so if the caller later changes that Calendar, this bean shows
     * the change too.
     */
    public void setEmployeeClientBirthDat(Calendar employeeClientBirthDat) {
        this.employeeClientBirthDat = employeeClientBirthDat;
    }

    public String getEmployeeClientBirthNam() {
        return employeeClientBirthNam;
    }

    public void setEmployeeClientBirthNam(String employeeClientBirthNam) {
        this.employeeClientBirthNam = employeeClientBirthNam;
    }

    public String getEmployeeClientBno() {
        return employeeClientBno;
    }

    public void setEmployeeClientBno(String employeeClientBno) {
        this.employeeClientBno = employeeClientBno;
    }

    public String getEmployeeClientCdrCit() {
        return employeeClientCdrCit;
    }

    public void setEmployeeClientCdrCit(String employeeClientCdrCit) {
        this.employeeClientCdrCit = employeeClientCdrCit;
    }

    public String getEmployeeClientCdrCnt() {
        return employeeClientCdrCnt;
    }

    public void setEmployeeClientCdrCnt(String employeeClientCdrCnt) {
        this.employeeClientCdrCnt = employeeClientCdrCnt;
    }

    public String getEmployeeClientCdrNum() {
        return employeeClientCdrNum;
    }

    public void setEmployeeClientCdrNum(String employeeClientCdrNum) {
        this.employeeClientCdrNum = employeeClientCdrNum;
    }

    public String getEmployeeClientCdrPnu() {
        return employeeClientCdrPnu;
    }

    public void setEmployeeClientCdrPnu(String employeeClientCdrPnu) {
        this.employeeClientCdrPnu = employeeClientCdrPnu;
    }

    public String getEmployeeClientCdrPos() {
        return employeeClientCdrPos;
    }

    public void setEmployeeClientCdrPos(String employeeClientCdrPos) {
        this.employeeClientCdrPos = employeeClientCdrPos;
    }

    public String getEmployeeClientCdrStr() {
        return employeeClientCdrStr;
    }

    public void setEmployeeClientCdrStr(String employeeClientCdrStr) {
        this.employeeClientCdrStr = employeeClientCdrStr;
    }

    public String getEmployeeClientFdrCit() {
        return employeeClientFdrCit;
    }

    public void setEmployeeClientFdrCit(String employeeClientFdrCit) {
        this.employeeClientFdrCit = employeeClientFdrCit;
    }

    public String getEmployeeClientFdrNum() {
        return employeeClientFdrNum;
    }

    public void setEmployeeClientFdrNum(String employeeClientFdrNum) {
        this.employeeClientFdrNum = employeeClientFdrNum;
    }

    public String getEmployeeClientFdrPnu() {
        return employeeClientFdrPnu;
    }

    public void setEmployeeClientFdrPnu(String employeeClientFdrPnu) {
        this.employeeClientFdrPnu = employeeClientFdrPnu;
    }

    public String getEmployeeClientFdrPos() {
        return employeeClientFdrPos;
    }

    public void setEmployeeClientFdrPos(String employeeClientFdrPos) {
        this.employeeClientFdrPos = employeeClientFdrPos;
    }

    public String getEmployeeClientFdrStr() {
        return employeeClientFdrStr;
    }

    public void setEmployeeClientFdrStr(String employeeClientFdrStr) {
        this.employeeClientFdrStr = employeeClientFdrStr;
    }

    public String getEmployeeClientNameFir() {
        return employeeClientNameFir;
    }

    public void setEmployeeClientNameFir(String employeeClientNameFir) {
        this.employeeClientNameFir = employeeClientNameFir;
    }

    public String getEmployeeClientNameOna() {
        return employeeClientNameOna;
    }

    public void setEmployeeClientNameOna(String employeeClientNameOna) {
        this.employeeClientNameOna = employeeClientNameOna;
    }

    public String getEmployeeClientNameSur() {
        return employeeClientNameSur;
    }

    public void setEmployeeClientNameSur(String employeeClientNameSur) {
        this.employeeClientNameSur = employeeClientNameSur;
    }

    public String getEmployeeClientNameTit() {
        return employeeClientNameTit;
    }

    public void setEmployeeClientNameTit(String employeeClientNameTit) {
        this.employeeClientNameTit = employeeClientNameTit;
    }

    public String getEmployeeClientStatCnt() {
        return employeeClientStatCnt;
    }

    public void setEmployeeClientStatCnt(String employeeClientStatCnt) {
        this.employeeClientStatCnt = employeeClientStatCnt;
    }

    public String getEmployeeClientStatMal() {
        return employeeClientStatMal;
    }

    public void setEmployeeClientStatMal(String employeeClientStatMal) {
        this.employeeClientStatMal = employeeClientStatMal;
    }

    public String getEmployeeCompId() {
        return employeeCompId;
    }

    public void setEmployeeCompId(String employeeCompId) {
        this.employeeCompId = employeeCompId;
    }

    public String getEmployeeCompNam() {
        return employeeCompNam;
    }

    public void setEmployeeCompNam(String employeeCompNam) {
        this.employeeCompNam = employeeCompNam;
    }

    public int getEmployeeCompNvs() {
        return employeeCompNvs;
    }

    public void setEmployeeCompNvs(int employeeCompNvs) {
        this.employeeCompNvs = employeeCompNvs;
    }

    public String getEmployeeCompVs() {
        return employeeCompVs;
    }

    public void setEmployeeCompVs(String employeeCompVs) {
        this.employeeCompVs = employeeCompVs;
    }

    public Calendar getEmployeeDat() {
        return employeeDat;
    }

    public void setEmployeeDat(Calendar employeeDat) {
        this.employeeDat = employeeDat;
    }

    public String getEmployeeDep() {
        return employeeDep;
    }

    public void setEmployeeDep(String employeeDep) {
        this.employeeDep = employeeDep;
    }

    public String getEmployeeDepName() {
        return employeeDepName;
    }

    public void setEmployeeDepName(String employeeDepName) {
        this.employeeDepName = employeeDepName;
    }

    public String getEmployeeForinCit() {
        return employeeForinCit;
    }

    public void setEmployeeForinCit(String employeeForinCit) {
        this.employeeForinCit = employeeForinCit;
    }

    public String getEmployeeForinCnt() {
        return employeeForinCnt;
    }

    public void setEmployeeForinCnt(String employeeForinCnt) {
        this.employeeForinCnt = employeeForinCnt;
    }

    public String getEmployeeForinCur() {
        return employeeForinCur;
    }

    public void setEmployeeForinCur(String employeeForinCur) {
        this.employeeForinCur = employeeForinCur;
    }

    public String getEmployeeForinId() {
        return employeeForinId;
    }

    public void setEmployeeForinId(String employeeForinId) {
        this.employeeForinId = employeeForinId;
    }

    public String getEmployeeForinNam() {
        return employeeForinNam;
    }

    public void setEmployeeForinNam(String employeeForinNam) {
        this.employeeForinNam = employeeForinNam;
    }

    public String getEmployeeForinNum() {
        return employeeForinNum;
    }

    public void setEmployeeForinNum(String employeeForinNum) {
        this.employeeForinNum = employeeForinNum;
    }

    public String getEmployeeForinPnu() {
        return employeeForinPnu;
    }

    public void setEmployeeForinPnu(String employeeForinPnu) {
        this.employeeForinPnu = employeeForinPnu;
    }

    public String getEmployeeForinStr() {
        return employeeForinStr;
    }

    public void setEmployeeForinStr(String employeeForinStr) {
        this.employeeForinStr = employeeForinStr;
    }

    public Calendar getEmployeeFro() {
        return employeeFro;
    }

    public void setEmployeeFro(Calendar employeeFro) {
        this.employeeFro = employeeFro;
    }

    public String getEmployeeInshCnr() {
        return employeeInshCnr;
    }

    public void setEmployeeInshCnr(String employeeInshCnr) {
        this.employeeInshCnr = employeeInshCnr;
    }

    public String getEmployeeInsoNam() {
        return employeeInsoNam;
    }

    public void setEmployeeInsoNam(String employeeInsoNam) {
        this.employeeInsoNam = employeeInsoNam;
    }

    public String getEmployeeInspNam() {
        return employeeInspNam;
    }

    public void setEmployeeInspNam(String employeeInspNam) {
        this.employeeInspNam = employeeInspNam;
    }

    public Calendar getEmployeeJobFro() {
        return employeeJobFro;
    }

    public void setEmployeeJobFro(Calendar employeeJobFro) {
        this.employeeJobFro = employeeJobFro;
    }

    public String getEmployeeJobPer() {
        return employeeJobPer;
    }

    public void setEmployeeJobPer(String employeeJobPer) {
        this.employeeJobPer = employeeJobPer;
    }

    public String getEmployeeJobRel() {
        return employeeJobRel;
    }

    public void setEmployeeJobRel(String employeeJobRel) {
        this.employeeJobRel = employeeJobRel;
    }

    /**
     * Reads the same field as isEmployeeJobSme further down, so the two accessors always return
     * the same value.
     */
    public boolean getEmployeeJobSme() {
        return employeeJobSme;
    }

    public void setEmployeeJobSme(boolean employeeJobSme) {
        this.employeeJobSme = employeeJobSme;
    }

    public Calendar getEmployeeJobTo() {
        return employeeJobTo;
    }

    public void setEmployeeJobTo(Calendar employeeJobTo) {
        this.employeeJobTo = employeeJobTo;
    }

    public Calendar getEmployeePensTak() {
        return employeePensTak;
    }

    public void setEmployeePensTak(Calendar employeePensTak) {
        this.employeePensTak = employeePensTak;
    }

    public String getEmployeePensTyp() {
        return employeePensTyp;
    }

    public void setEmployeePensTyp(String employeePensTyp) {
        this.employeePensTyp = employeePensTyp;
    }

    public int getEmployeeSqnr() {
        return employeeSqnr;
    }

    public void setEmployeeSqnr(int employeeSqnr) {
        this.employeeSqnr = employeeSqnr;
    }

    public int getEmployeeVer() {
        return employeeVer;
    }

    public void setEmployeeVer(int employeeVer) {
        this.employeeVer = employeeVer;
    }

    /**
     * Second reader of employeeJobSme besides getEmployeeJobSme. It uses the is prefix that the
     * later boolean accessors in this class also use.
     */
    public boolean isEmployeeJobSme() {
        return this.employeeJobSme;
    }

    public String getEmployeeUnemRsn() {
        return this.employeeUnemRsn;
    }

    public void setEmployeeUnemRsn(String unemRsn) {
        this.employeeUnemRsn = unemRsn;
    }

    public String getEmployeeUnemType() {
        return this.employeeUnemType;
    }

    public void setEmployeeUnemType(String unemType) {
        this.employeeUnemType = unemType;
    }

    /**
     * Returns the stored array directly: null before the setter has run, and otherwise the same
     * array instance, so writing into one of its elements replaces that period inside this object.
     */
    public Period[] getEmployeeUnemPensionPeriod() {
        return this.employeeUnemPensionPeriod;
    }

    /**
     * Builds the periods from two parallel lists, matching items by index. For example, fromList
     * [a, b] and toList [c, d] give [Period(a, c), Period(b, d)]. A null list fails with
     * NullPointerException at the size comparison.
     */
    public void setEmployeeUnemPensionPeriod(List<Calendar> fromList, List<Calendar> toList) {
        // Runs before anything is built or assigned, so a size mismatch throws and leaves the
        // previously stored periods in place; for example, sizes 2 and 3 throw rather than drop or
        // pad the extra item.
        if (fromList.size() != toList.size()) {
            throw new IllegalArgumentException("Arguments have different size");
        }

        // Sized from fromList, which matches toList after the check; two empty lists give a
        // zero-length array, not null.
        Period[] periods = new Period[fromList.size()];

        for (int i = 0; i < fromList.size(); i++) {
            // Elements are taken as references, so a null element becomes a null end of that
            // Period rather than causing an error.
            periods[i] = new Period(fromList.get(i), toList.get(i));
        }

        // Assigned once, after the loop, so if a get inside the loop throws, the old array stays
        // untouched.
        this.employeeUnemPensionPeriod = periods;
    }

    /**
     * False until set, the Java default for boolean; the other is-accessors below start the same
     * way.
     */
    public boolean isEmployeeUnemBelong() {
        return this.employeeUnemBelong;
    }

    public void setEmployeeUnemBelong(boolean unemBelong) {
        this.employeeUnemBelong = unemBelong;
    }

    public boolean isEmployeeUnemMltInA() {
        return this.employeeUnemMltInA;
    }

    public void setEmployeeUnemMltInA(boolean unemMltInA) {
        this.employeeUnemMltInA = unemMltInA;
    }

    /**
     * May return null because the field is an Integer. Unboxing the result to int when it was
     * never set throws NullPointerException.
     */
    public Integer getEmployeeUnemMltZPA() {
        return employeeUnemMltZPA;
    }

    public void setEmployeeUnemMltZPA(Integer unemMltZPA) {
        this.employeeUnemMltZPA = unemMltZPA;
    }

    public Integer getEmployeeUnemMltZPB() {
        return this.employeeUnemMltZPB;
    }

    public void setEmployeeUnemMltZPB(Integer unemMltZPB) {
        this.employeeUnemMltZPB = unemMltZPB;
    }

    public boolean isEmployeeUnemFull() {
        return this.employeeUnemFull;
    }

    public void setEmployeeUnemFull(boolean unemFull) {
        this.employeeUnemFull = unemFull;
    }

    public Integer getEmployeeUnemAvg() {
        return this.employeeUnemAvg;
    }

    public void setEmployeeUnemAvg(Integer unemAvg) {
        this.employeeUnemAvg = unemAvg;
    }

    public Integer getEmployeeUnemRsntEmpl() {
        return this.employeeUnemRsntEmpl;
    }

    /**
     * Accepts null, which makes getEmployeeUnemRsntEmpl return null again, the same as before any
     * set.
     */
    public void setEmployeeUnemRsntEmpl(Integer unemRsntEmpl) {
        this.employeeUnemRsntEmpl = unemRsntEmpl;
    }
}
