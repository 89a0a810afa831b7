package cz.talretro.xml;

import cz.talretro.service.WSUserErrorException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Odmítne uživatelské XSLT transformace, které používají rozšiřující elementy nebo funkce procesoru
 * mimo povolené třídy {@code flexibee.Tool} a {@code flexibee.MigrationTool} a funkce node-set.
 */
public final class XsltExtensionGuard {

    /** Maximální hloubka vnoření elementů ve stylesheetu. */
    private static final int MAX_HLOUBKA = 1000;

    private static final String LIBOVOLNA_METODA = ".*";

    private static final String EXSLT_COMMON = "http://exslt.org/common";

    private static final String XALAN_NS = "http://xml.apache.org/xalan";

    /**
     * Povolené rozšiřující funkce; položka končící {@code .*} povoluje všechny metody dané třídy.
     */
    private static final Set<String> POVOLENE_FUNKCE = Set.of(
            "flexibee.Tool" + LIBOVOLNA_METODA,
            "flexibee.MigrationTool" + LIBOVOLNA_METODA,
            "{" + EXSLT_COMMON + "}node-set",
            "{" + XALAN_NS + "}nodeset");

    /** Starší alias namespace Xalanu, který se posuzuje stejně jako {@link #XALAN_NS}. */
    private static final String XALAN_NS_ALIAS = "http://xml.apache.org/xslt";

    /** Kanonický namespace Xalanu a jeho alias. */
    private static final List<String> XALAN_KORENY = List.of(XALAN_NS, XALAN_NS_ALIAS);

    private static final String JAVA_PODCESTA = "/java";

    /**
     * Kořeny namespace, pod kterými procesor váže Java balíky (<tt>…/java/&lt;balík&gt;</tt>).
     */
    private static final List<String> BALIKOVE_KORENY = List.of(
            XALAN_NS + JAVA_PODCESTA,
            XALAN_NS_ALIAS + JAVA_PODCESTA,
            "http://xsl.lotus.com" + JAVA_PODCESTA);

    private static final String XSLT_NS = "http://www.w3.org/1999/XSL/Transform";

    /** Předpona namespace odkazujícího na Java třídu. */
    private static final String CLASS_PREFIX = "class:";

    /**
     * Třídy, jejichž metody jsou povolené celé (položky {@code .*} z {@link #POVOLENE_FUNKCE}).
     */
    private static final Set<String> POVOLENE_TRIDY = POVOLENE_FUNKCE.stream()
            .filter(polozka -> polozka.endsWith(LIBOVOLNA_METODA))
            .map(polozka -> polozka.substring(0, polozka.length() - LIBOVOLNA_METODA.length()))
            .collect(Collectors.toUnmodifiableSet());

    private static final String EXTENSION_ELEMENT_PREFIXES = "extension-element-prefixes";

    /**
     * Znaky <tt>NameStartChar</tt> a <tt>NameChar</tt> podle XML 1.0, bez dvojtečky.
     */
    private static final String NCNAME_START = "A-Z_a-z\\u00C0-\\u00D6\\u00D8-\\u00F6"
            + "\\u00F8-\\u02FF\\u0370-\\u037D\\u037F-\\u1FFF\\u200C-\\u200D\\u2070-\\u218F"
            + "\\u2C00-\\u2FEF\\u3001-\\uD7FF\\uF900-\\uFDCF\\uFDF0-\\uFFFD\\x{10000}-\\x{EFFFF}";

    private static final String NCNAME_CHAR = NCNAME_START + "\\-.0-9\\u00B7\\u0300-\\u036F\\u203F-\\u2040";

    /** Jeden znak NCName; slouží k poznání, zda prefix není koncem delšího jména. */
    private static final Pattern ZNAK_JMENA = Pattern.compile("[" + NCNAME_CHAR + "]");

    /**
     * Výskyt volání funkce v textovém výrazu: volitelný prefix, dvojtečka a {@code jméno(}, mezery
     * dovolené.
     */
    private static final Pattern VOLANI_FUNKCE = Pattern.compile(
            "(?:([" + NCNAME_START + "][" + NCNAME_CHAR + "]*)\\s*)?:\\s*(["
                    + NCNAME_START + "][" + NCNAME_CHAR + "]*)\\s*\\(");

    private XsltExtensionGuard() {
    }

    /**
     * Zkontroluje uživatelský stylesheet.
     *
     * @param stylesheet bajty XSLT
     * @throws WSUserErrorException
     *             pokud stylesheet nelze načíst nebo používá nepovolené rozšíření procesoru
     */
    public static void check(byte[] stylesheet) throws WSUserErrorException {
        Document dom;
        try {
            dom = XSLTool.hardenedDom(stylesheet);
        } catch (TransformerException e) {
            throw nelzeNacist(e);
        }
        zkontroluj(dom.getDocumentElement(), Kontext.korenovy(), 1);
    }

    private static void zkontroluj(Element element, Kontext kontext, int hloubka)
            throws XsltExtensionDeniedException {
        // The limit bounds the recursion depth. The document element is level 1, so level 1001 is
        // refused.
        if (hloubka > MAX_HLOUBKA) {
            throw new XsltExtensionDeniedException("xsltHloubkaVnoreni",
                    "vnoření elementů hlubší než %p úrovní", String.valueOf(MAX_HLOUBKA));
        }
        String uri = element.getNamespaceURI();
        // Element v namespace Xalanu nebo Java balíku je rozšiřující element procesoru.
        if (uri != null && (jeXalanNamespace(uri) || javaBalicek(uri) != null)) {
            throw new XsltExtensionDeniedException("xsltRozsirujiciElement",
                    "rozšiřující element '%p'", element.getNodeName());
        }
        Kontext zdeplatny = kontext.pro(element);
        // Declarations on the element apply to its own attributes, so the attributes are checked
        // with the new context.
        zkontrolujAtributy(element, zdeplatny);
        NodeList deti = element.getChildNodes();
        for (int i = 0, max = deti.getLength(); i < max; ++i) {
            Node dite = deti.item(i);
            if (dite.getNodeType() == Node.ELEMENT_NODE) {
                zkontroluj((Element) dite, zdeplatny, hloubka + 1);
            }
        }
    }

    private static void zkontrolujAtributy(Element element, Kontext kontext)
            throws XsltExtensionDeniedException {
        NamedNodeMap atributy = element.getAttributes();
        for (int i = 0, max = atributy.getLength(); i < max; ++i) {
            Attr atribut = (Attr) atributy.item(i);
            // Atribut extension-element-prefixes se zakazuje bez ohledu na jeho hodnotu.
            if (EXTENSION_ELEMENT_PREFIXES.equals(atribut.getLocalName())) {
                throw new XsltExtensionDeniedException("xsltRozsirujiciAtribut", "atribut '%p'", atribut.getName());
            }
            // Declaration values are namespace URIs, not expressions.
            if ("http://www.w3.org/2000/xmlns/".equals(atribut.getNamespaceURI())) {
                zkontrolujDeklaraci(atribut, kontext);
            } else {
                // Kontrolují se výrazy z hodnoty atributu, u šablon hodnot atributů jen části ve {…}.
                for (String cast : castiSXPath(element, atribut)) {
                    zkontrolujVolaniFunkci(kontext, cast);
                    zkontrolujBalikovyPrefix(kontext.balikovePrefixy(), cast);
                }
            }
        }
    }

    /**
     * Rozloží hodnotu atributu na výrazy ke kontrole: u elementů a atributů XSLT celou hodnotu,
     * jinak části ve {@code {…}} šablony hodnoty atributu. Nejde-li šablonu rozložit, vrátí celou
     * hodnotu.
     */
    private static List<String> castiSXPath(Element element, Attr atribut) {
        String hodnota = atribut.getValue();
        // Attributes of XSLT elements, and XSLT attributes on other elements, are checked whole,
        // whether or not they hold an expression.
        if (XSLT_NS.equals(element.getNamespaceURI()) || XSLT_NS.equals(atribut.getNamespaceURI())) {
            return List.of(hodnota);
        }
        List<String> casti = new ArrayList<>();
        int i = 0;
        while (i < hodnota.length()) {
            char znak = hodnota.charAt(i);
            // "{{" and "}}" are escaped braces and hold no expression.
            if (znak == '{' && nasleduje(hodnota, i, '{')) {
                i += 2;
            } else if (znak == '}' && nasleduje(hodnota, i, '}')) {
                i += 2;
            } else if (znak == '}') {
                return List.of(hodnota);
            } else if (znak == '{') {
                // Braces inside quotes do not close the expression. For example, "{concat('}',
                // a)}" yields "concat('}', a)".
                int konec = konecSablony(hodnota, i);
                if (konec < 0) {
                    return List.of(hodnota);
                }
                casti.add(hodnota.substring(i + 1, konec));
                i = konec + 1;
            } else {
                ++i;
            }
        }
        return casti;
    }

    private static boolean nasleduje(String hodnota, int pozice, char znak) {
        return pozice + 1 < hodnota.length() && hodnota.charAt(pozice + 1) == znak;
    }

    /**
     * Index svorky zavírající výraz začínající na {@code zacatek}, nebo -1, pokud chybí. Svorky
     * uvnitř řetězcových literálů se nepočítají.
     */
    private static int konecSablony(String hodnota, int zacatek) {
        char uvozovka = 0;
        for (int i = zacatek + 1; i < hodnota.length(); ++i) {
            char znak = hodnota.charAt(i);
            if (uvozovka != 0) {
                if (znak == uvozovka) {
                    uvozovka = 0;
                }
            } else if (znak == '\'' || znak == '"') {
                uvozovka = znak;
            } else if (znak == '}') {
                return i;
            }
        }
        return -1;
    }

    private static void zkontrolujBalikovyPrefix(Set<String> balikovePrefixy, String hodnota)
            throws XsltExtensionDeniedException {
        for (String prefix : balikovePrefixy) {
            String hledane = prefix + ":";
            int i = hodnota.indexOf(hledane);
            while (i >= 0) {
                // A preceding name character means the match is the tail of a longer name, e.g.
                // prefix "j" inside "obj:".
                boolean uvnitrJmena = i > 0 && ZNAK_JMENA.matcher(hodnota.substring(i - 1, i)).matches();
                if (!uvnitrJmena) {
                    // Whitespace after the colon is ignored, so "p: flexibee.Tool.x" is judged
                    // like "p:flexibee.Tool.x".
                    String zbytek = hodnota.substring(i + hledane.length()).replaceFirst("^\\s+", "");
                    if (!zacinaPovolenouTridou(zbytek)) {
                        throw new XsltExtensionDeniedException("xsltBalikovyPrefix",
                                "použití prefixu '%p' mimo povolené třídy", hledane);
                    }
                }
                // Searching from i + 1 also finds occurrences that overlap the previous one.
                i = hodnota.indexOf(hledane, i + 1);
            }
        }
    }

    /** Začíná text jménem povolené třídy následovaným tečkou. */
    private static boolean zacinaPovolenouTridou(String text) {
        for (String trida : POVOLENE_TRIDY) {
            if (text.startsWith(trida + ".")) {
                return true;
            }
        }
        return false;
    }

    private static void zkontrolujDeklaraci(Attr deklarace, Kontext kontext)
            throws XsltExtensionDeniedException {
        String uri = deklarace.getValue();
        // Výchozí namespace nesmí odkazovat na rozšíření procesoru.
        if ("xmlns".equals(deklarace.getName()) && jeRozsirujiciNamespace(uri)) {
            throw new XsltExtensionDeniedException("xsltVychoziNamespace",
                    "výchozí namespace navázaný na rozšíření procesoru '%p'", uri);
        }
        // A namespace naming an existing class is judged as a class, before the package rule
        // applies.
        String trida = kontext.trida(uri, deklarace.getName());
        if (trida != null) {
            if (!POVOLENE_TRIDY.contains(trida)) {
                throw new XsltExtensionDeniedException("xsltDeklaraceJavaTridy",
                        "deklarace namespacu '%p' vázaná na Java třídu", deklarace.getName());
            }
            return;
        }
        String balicek = javaBalicek(uri);
        // Povolený je jen balíček, který je součástí jména některé povolené třídy.
        if (balicek != null && !balicek.isEmpty() && !jeCastPovoleneTridy(balicek)) {
            throw new XsltExtensionDeniedException("xsltDeklaraceJavaBalicku",
                    "deklarace namespacu Java balíčku '%p'", balicek);
        }
    }

    /**
     * Vrátí jméno existující Java třídy, na kterou namespace odkazuje (text za posledním lomítkem,
     * bez předpony <tt>class:</tt>), jinak {@code null}.
     *
     * @param zapis zápis konstrukce pro diagnostiku
     * @throws XsltExtensionDeniedException
     *             pokud existenci třídy nelze ověřit
     */
    private static String jmenoTridyZNamespacu(String uri, String zapis) throws XsltExtensionDeniedException {
        String bezPredpony = uri.startsWith(CLASS_PREFIX) ? uri.substring(CLASS_PREFIX.length()) : uri;
        // lastIndexOf gives -1 when there is no slash, so the whole rest is taken. For example,
        // "class:flexibee.Tool" gives "flexibee.Tool".
        String jmeno = bezPredpony.substring(bezPredpony.lastIndexOf('/') + 1);
        // This happens for a URI ending in "/" or an empty value.
        if (jmeno.isEmpty()) {
            return null;
        }
        try {
            // With initialize false the class is loaded without running its static initializers;
            // only its existence is checked.
            Class.forName(jmeno, false, XSLTool.class.getClassLoader());
        } catch (ClassNotFoundException tamSne) {
            return null;
        } catch (RuntimeException | LinkageError spatneNactena) {
            throw new XsltExtensionDeniedException("xsltNeoveritelnaTrida",
                    "konstrukce '%p' s namespacem, u kterého nelze ověřit třídu", zapis);
        }
        return jmeno;
    }

    private static boolean jeRozsirujiciNamespace(String uri) {
        return javaBalicek(uri) != null || jeXalanNamespace(uri) || EXSLT_COMMON.equals(uri);
    }

    /** Je balíček celou povolenou třídou nebo začátkem jejího jména. */
    private static boolean jeCastPovoleneTridy(String cast) {
        for (String polozka : POVOLENE_FUNKCE) {
            if (!polozka.endsWith(LIBOVOLNA_METODA)) {
                continue;
            }
            String trida = polozka.substring(0, polozka.length() - LIBOVOLNA_METODA.length());
            if (trida.equals(cast) || trida.startsWith(cast + ".")) {
                return true;
            }
        }
        return false;
    }

    private static void zkontrolujVolaniFunkci(Kontext kontext, String hodnota)
            throws XsltExtensionDeniedException {
        Matcher m = VOLANI_FUNKCE.matcher(hodnota);
        boolean[] osove = osoveDvojtecky(hodnota);
        boolean[] literalove = literaloveUseky(hodnota);
        while (m.find()) {
            String prefix = m.group(1);
            // Dvojtečka osy (osa::) není prefix funkce.
            if (prefix == null && osove[m.start()]) {
                continue;
            }
            String uri = kontext.uri(prefix);
            String zapis = (prefix == null ? "" : prefix) + ":" + m.group(2);
            if (uri == null) {
                // Nedeklarovaný prefix uvnitř řetězcového literálu není volání funkce.
                if (literalove[m.start()]) {
                    continue;
                }
                throw new XsltExtensionDeniedException("xsltNedeklarovanyPrefix",
                        "volání funkce s nedeklarovaným prefixem '%p'", zapis);
            }
            if (!jePovolena(kanonickeJmeno(uri, m.group(2), zapis, kontext))) {
                throw new XsltExtensionDeniedException("xsltRozsirujiciFunkce",
                        "volání rozšiřující funkce '%p'", zapis);
            }
        }
    }

    /**
     * Označí pozice uvnitř řetězcových literálů včetně uvozovek. Je-li některý literál neuzavřený,
     * neoznačí nic.
     */
    private static boolean[] literaloveUseky(String hodnota) {
        boolean[] uvnitr = new boolean[hodnota.length()];
        char uvozovka = 0;
        int zacatek = -1;
        for (int i = 0; i < hodnota.length(); ++i) {
            char znak = hodnota.charAt(i);
            if (uvozovka == 0) {
                if (znak == '\'' || znak == '"') {
                    uvozovka = znak;
                    zacatek = i;
                }
            } else if (znak == uvozovka) {
                Arrays.fill(uvnitr, zacatek, i + 1, true);
                uvozovka = 0;
            }
        }
        // With an unclosed quote nothing counts as literal, so no match is skipped on that ground.
        return uvozovka == 0 ? uvnitr : new boolean[hodnota.length()];
    }

    /**
     * Označí druhou dvojtečku každého {@code ::} (oddělovače osy).
     */
    private static boolean[] osoveDvojtecky(String hodnota) {
        boolean[] osove = new boolean[hodnota.length()];
        int posledniOddelovac = -1;
        for (int i = 1; i < hodnota.length(); ++i) {
            if (hodnota.charAt(i) == ':') {
                if (posledniOddelovac == i - 1) {
                    osove[i] = true;
                    posledniOddelovac = -1;
                } else {
                    posledniOddelovac = i;
                }
            }
        }
        return osove;
    }

    /**
     * Jméno, pod kterým se funkce posuzuje proti {@link #POVOLENE_FUNKCE}: u Java balíku
     * {@code balík.funkce}, u třídy {@code třída.funkce}, jinak {@code {uri}funkce} s aliasem
     * Xalanu převedeným na kanonický namespace.
     *
     * @param uri           namespace konstrukce
     * @param funkce        lokální jméno funkce nebo metody
     * @param zapis         zápis konstrukce pro diagnostiku
     * @param kontext       aktuální namespace deklarace
     * @return kanonické jméno funkce
     */
    private static String kanonickeJmeno(String uri, String funkce, String zapis, Kontext kontext)
            throws XsltExtensionDeniedException {
        String balicek = javaBalicek(uri);
        if (balicek != null) {
            // Under the bare root the class is part of the function name. For example,
            // "flexibee.Tool.f" stays as it is and then matches "flexibee.Tool.*".
            return balicek.isEmpty() ? funkce : balicek + "." + funkce;
        }
        String trida = kontext.trida(uri, zapis);
        if (trida != null) {
            return trida + "." + funkce;
        }
        return "{" + (XALAN_NS_ALIAS.equals(uri) ? XALAN_NS : uri) + "}" + funkce;
    }

    /**
     * @return balíček v tečkové notaci, prázdný řetězec pro samotný kořen, jinak {@code null}
     */
    private static String javaBalicek(String uri) {
        for (String zaklad : BALIKOVE_KORENY) {
            if (uri.equals(zaklad)) {
                return "";
            }
            if (uri.startsWith(zaklad + "/")) {
                // For example, ".../xalan/java/flexibee/util" gives "flexibee.util".
                return uri.substring(zaklad.length() + 1).replace('/', '.');
            }
        }
        return null;
    }

    /** Je jméno funkce, nebo zástupný tvar její třídy ({@code třída.*}), na
     *  {@link #POVOLENE_FUNKCE whitelistu}. */
    private static boolean jePovolena(String jmeno) {
        if (POVOLENE_FUNKCE.contains(jmeno)) {
            return true;
        }
        int tecka = jmeno.lastIndexOf('.');
        // A name without a dot, or with its only dot at the start, matches only exactly.
        return tecka > 0 && POVOLENE_FUNKCE.contains(jmeno.substring(0, tecka) + LIBOVOLNA_METODA);
    }

    /** Je namespace některým z kořenů Xalanu nebo jeho podcestou. */
    private static boolean jeXalanNamespace(String uri) {
        for (String koren : XALAN_KORENY) {
            if (uri.equals(koren) || uri.startsWith(koren + "/")) {
                return true;
            }
        }
        return false;
    }

    private static WSUserErrorException nelzeNacist(TransformerException e) {
        WSUserErrorException chyba = new WSUserErrorException("Uživatelskou XSLT transformaci nelze načíst: "
                + e.getMessage());
        // The parser error stays attached to the user-facing exception.
        chyba.addSuppressed(e);
        return chyba;
    }

    /**
     * Namespace deklarace platné v místě elementu.
     */
    static final class Kontext {

        /** Hodnota deklarace, která prefix zruší. */
        private static final String PRAZDNA_DEKLARACE = "";

        /** Prefix → namespace platných deklarací. */
        private final Map<String, String> podlePrefixu;

        /** Prefixy vázané přímo na některý kořen Java balíků. */
        private final Set<String> balikove;

        /**
         * Mezipaměť namespace → jméno třídy, {@code null}, pokud namespace na třídu neodkazuje;
         * sdílená všemi kontexty.
         */
        private final Map<String, String> tridyPodleUri;

        private Kontext(Map<String, String> podlePrefixu, Set<String> balikove,
                        Map<String, String> tridyPodleUri) {
            this.podlePrefixu = podlePrefixu;
            this.balikove = balikove;
            this.tridyPodleUri = tridyPodleUri;
        }

        static Kontext korenovy() {
            return new Kontext(Collections.emptyMap(), Collections.emptySet(), new HashMap<>());
        }

        /** Kontext platný uvnitř daného elementu včetně vlastních deklarací namespace. */
        Kontext pro(Element element) {
            NamedNodeMap atributy = element.getAttributes();
            Map<String, String> novePodlePrefixu = podlePrefixu;
            Set<String> noveBalikove = balikove;
            for (int i = 0, max = atributy.getLength(); i < max; ++i) {
                Attr atribut = (Attr) atributy.item(i);
                if ("http://www.w3.org/2000/xmlns/".equals(atribut.getNamespaceURI())) {
                    boolean vychozi = "xmlns".equals(atribut.getName());
                    String prefix = vychozi ? null : atribut.getLocalName();
                    String uri = atribut.getValue();
                    // The parent's map is shared by every sibling context, so it is copied before
                    // the first change on this element and is never changed in place.
                    if (novePodlePrefixu == podlePrefixu) {
                        novePodlePrefixu = new HashMap<>(podlePrefixu);
                    }
                    // An empty declaration removes the binding, so an inner xmlns:p="" makes p
                    // undeclared again.
                    if (PRAZDNA_DEKLARACE.equals(uri)) {
                        novePodlePrefixu.remove(prefix);
                    } else {
                        // The default namespace is stored under the null key. A match with no
                        // prefix looks up that key through uri(null).
                        novePodlePrefixu.put(prefix, uri);
                    }
                    if (!vychozi) {
                        // Only a prefix bound to a package root itself, such as ".../xalan/java",
                        // is tracked. Rebinding that prefix elsewhere drops it.
                        noveBalikove = sPrefixem(noveBalikove, prefix, BALIKOVE_KORENY.contains(uri));
                    }
                }
            }
            // An element without declarations reuses this context, so no copying happens.
            return novePodlePrefixu == podlePrefixu
                    ? this
                    : new Kontext(novePodlePrefixu, noveBalikove, tridyPodleUri);
        }

        String uri(String prefix) {
            return podlePrefixu.get(prefix);
        }

        Set<String> balikovePrefixy() {
            return balikove;
        }

        Set<String> prefixy() {
            return podlePrefixu.keySet();
        }

        /**
         * Jméno třídy, na kterou namespace odkazuje, {@code null}, pokud na třídu neodkazuje.
         * {@code zapis} slouží k diagnostice v {@link #jmenoTridyZNamespacu}.
         */
        String trida(String uri, String zapis) throws XsltExtensionDeniedException {
            // A cached null means the namespace is known not to name a class, so containsKey, not
            // get, decides whether the lookup already ran. A lookup that throws is not cached and
            // throws again on the next call.
            if (tridyPodleUri.containsKey(uri)) {
                return tridyPodleUri.get(uri);
            }
            String trida = jmenoTridyZNamespacu(uri, zapis);
            tridyPodleUri.put(uri, trida);
            return trida;
        }

        private Set<String> sPrefixem(Set<String> soucasne, String prefix, boolean patriDoSady) {
            if (patriDoSady == soucasne.contains(prefix)) {
                return soucasne;
            }
            // The set passed in stays this context's own set until the first change. That set is
            // shared with the parent and with sibling contexts, so it is copied once. Later
            // changes for the same element go to that copy.
            Set<String> vysledek = soucasne == balikove ? new HashSet<>(soucasne) : soucasne;
            if (patriDoSady) {
                vysledek.add(prefix);
            } else {
                vysledek.remove(prefix);
            }
            return vysledek;
        }
    }
}
