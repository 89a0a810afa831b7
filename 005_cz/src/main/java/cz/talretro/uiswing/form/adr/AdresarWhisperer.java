/*
 * Suggests address-book companies (Adresar records) as the user types in a text field and copies
 * the chosen one into the owner form's value object. A background init task reads all address
 * codes into one shared Kody set. The loader gets that same set and passes it to the remote name
 * search, and cancelling the init worker empties it. The loader collects candidates by IC (digits
 * only) and/or by name, from local and/or remote sources depending on SearchType and SearchInput.
 * It then sorts them and drops repeated names with id -1. On selection, setItemToComponent routes
 * the record to fillAdresar or fillDoklad depending on the owner form's class.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ImportData;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.AdresarSearch;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.component.WSComponentAPI;
import cz.talretro.uiswing.form.AdresarWhispererTitleGetter;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSWhisperer;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.util.WSChainedComparator;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUctoVoUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.DokladGen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.SwingWorker;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Whisperer zalozeny na WhispererLoader, WhispererItem.
 *
 * @see AdresarWhispererLoader
 */
public class AdresarWhisperer extends WSWhisperer {

    private static final Logger LOG = LoggerFactory.getLogger(AdresarWhisperer.class);

    // Form, pro ktery je tento whisperer vytvoren
    private WSFormE<? extends WSValueObject> ownerForm;
    /**
     * Project read from the owner form's business logic once, in the constructor; both the loader
     * and the init task search in it.
     */
    private WSProject defaultProject;
    // kody vsech adres, nactene v inicializacnim tasku
    private ImportData.Kody kody = new ImportData.Kody(new HashSet<String>(), false);
    // nastaveni prohledavani
    private SearchType searchType;
    /**
     * Passed unchanged to the loader; together with searchType it decides which searches
     * readAdepts runs.
     */
    private SearchInput searchInput;
    
    /** Typ vyhledavani */
    public enum SearchType  { 
    	/** pouze lokalni databaze */
    	local,
    	/** lokalni a vzdalene databaze */
    	localRemote,
    	/** pouze vzdalene naseptavani */
    	remote
    }
    
    /** Vstupy pro vyhledavani */
    public enum SearchInput  { 
    	/** pouze IC */
    	ic, 
    	/** IC nebo nazev firmy */
    	icNazev 
    }
    
    /**
     * Konstruktor
     *
     * @param textComponent Text komponenta, na ktere je whisperer navazan
     * @param ownerForm formular, pro ktery je whisperer vytvoren
     * @param searchType typ vyhledavani
     * @param searchInput vstupy pro vyhledavani
     */
    public AdresarWhisperer(JTextComponent textComponent, WSFormE<? extends WSValueObject> ownerForm, SearchType searchType, SearchInput searchInput) {
        super(textComponent);
        this.ownerForm = ownerForm;
        this.searchType = searchType;
        this.searchInput = searchInput;
        // ownerForm must be non-null with a business logic object here, otherwise construction
        // fails with a NullPointerException.
        this.defaultProject = ownerForm.getVoBL().getProject();

        // nenacitame vysledky strankovane, ale najednou
        setLoaderPageSize(-1);
        // Loading is unpaged (page size -1 above); readAdepts ignores its startIndex and pageSize
        // arguments and always returns the full list.
        setPreselectionEnabled(false);
    }

    /**
     * Naregistruje listenery patricne pro adresarovy whisperer
     */
    public void registerDefaultListeners() {
        // klavesnicovy whisperer (pro kartu)
        textComponent.addKeyListener(new DefaultWhispererLauncher(this));
        // schranka
        textComponent.getDocument().addDocumentListener(
                new CopyPasteWhispererLauncher((WSComponentAPI) textComponent, this));
    }

    /**
     * Ignores the textComponent argument and writes into the owner form's value object instead.
     * Forms other than AdresarEB or DokladEB, or a null value object, leave everything unchanged.
     * The cast relies on readAdepts having stored an Adresar as the item's data.
     */
    protected void setItemToComponent(JTextComponent textComponent, WhispererItem selItem) {
    	Adresar iadr = (Adresar)selItem.getDataItem();
        if (ownerForm instanceof AdresarEB) {
            Adresar adr = ((AdresarEB) ownerForm).getVo();
            if (adr != null) {
            	fillAdresar(adr, iadr);
            }
        } else if (ownerForm instanceof DokladEB) {
            Doklad doklad = (Doklad) ((DokladEB) ownerForm).getVo();
            if (doklad != null) {
                fillDoklad(doklad, iadr);
            }
        }
    }
    
    /**
     * Copies IC, DIC, VAT id, the address part, VAT payer flag, code and name, but not the id, so
     * the edited record keeps its own identity.
     */
    private void fillAdresar(Adresar adr, Adresar srcAdr) {
		adr.setIc(srcAdr.getIc());
		adr.setDic(srcAdr.getDic());
		adr.setVatId(srcAdr.getVatId());		
		WSUctoVoUtils.copyAdresable(srcAdr, adr);   			
		adr.setPlatceDph(srcAdr.isPlatceDph());
		adr.setKod(srcAdr.getKod());
		adr.setNazev(srcAdr.getNazev());		
	}

	/**
	 * A persistent source record becomes the document's linked firm. For a non-persistent one, an
	 * existing link is dropped only when its name differs from the name just written. For example,
	 * a linked "Alfa" stays linked when "Alfa" is chosen again from a remote result.
	 */
	private void fillDoklad(Doklad doklad, Adresar srcAdr) {		
		doklad.setIc(srcAdr.getIc());
		doklad.setVatId(srcAdr.getVatId());
		doklad.setDic(srcAdr.getDic());
		WSUctoVoUtils.copyAdresable(srcAdr, doklad);
		doklad.setNazFirmy(srcAdr.getNazev());
		if(srcAdr.isPersistent()) {
			doklad.setFirma(srcAdr);
		} else if (doklad.getFirma() != null && !doklad.getFirma().getNazev().equals(doklad.getNazFirmy())) {
			doklad.setFirma(null);
		}
	}

	@Override
    public void stopWithCancelInitWorker() {
        super.stopWithCancelInitWorker();
        // The loader holds the same Kody instance, so clearing it here also empties the codes the
        // loader passes to the remote search.
        kody.getKody().clear();
    }

    @Override
    protected AdresarWhispererLoader createDefaultWhispererLoader() {
        // Passes the shared kody object, not a copy, so codes the init task adds later are visible
        // to this loader.
        return new AdresarWhispererLoader(defaultProject, kody, ownerForm, searchType, searchInput);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AdresarWhispererLoader getWhispererLoader() {
        // Narrows the type; the default loader created by createDefaultWhispererLoader is an
        // AdresarWhispererLoader.
        return (AdresarWhispererLoader) super.getWhispererLoader();
    }

    /**
     * Whisperer se spusti jen pro neprazdny vstup o delce alespon 3 znaky.
     * 
     * @param text
     *            vstup uzivatele
     * @return zda se ma vstup predat whispereru
     */
    public boolean validateInput(String text) {
    	// The length counts whitespace: " 12" has length 3 and passes, "ab" fails, and "   " fails
    	// as blank.
    	return WSValidationUtil.isNotBlank(text) && text.length() >= 3;
    }

    /**
     * Task pro vyvolani whisperer.
     * 
     * @return task pro vyvolani whisperer. 
     * @see javax.swing.SwingWorker
     */
    @Override
    protected WhispererTask getWhispererTask() {
        WhispererTask task = super.getWhispererTask();
        task.setCancelable(true);
        return task;
    }

    /**
     * Runs off the UI thread, reads every address code of defaultProject and adds it to the shared
     * set; the worker returns no result.
     */
    protected SwingWorker getInitTask() {
        return new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                AdresarSearch search = new AdresarSearch(defaultProject);
                List<String> list = search.readAllCodes();
                // Added into a set, so repeated codes collapse into one entry.
                kody.getKody().addAll(list);
                return null;
            }
        };
    }

    /**
     * Whisperer loader, create list of WhispererItem. 
     */
    private static class AdresarWhispererLoader extends AbstractWhispererLoader {

        private WSFormE<? extends WSValueObject> ownerForm;
        private SearchType searchType;
        private SearchInput searchInput;
        private ImportData.Kody kody;
        private WSProject project;

        /**
         * Keeps the owner form and search settings and stores the project and the shared code set
         * through their setters.
         */
        AdresarWhispererLoader(WSProject project, ImportData.Kody kody, WSFormE<? extends WSValueObject> ownerForm, SearchType searchType, SearchInput searchInput) {
        	this.ownerForm = ownerForm;
        	this.searchType = searchType;
        	this.searchInput = searchInput;
            init(project, ownerForm);
            setKody(kody);
        }

        private void init(WSProject defaultProject, WSFormPane ownerForm) {
            setProject(defaultProject);
        }

        /**
         * Looks up the address business logic on the owner form by the ADR_FIR_ID form id; the
         * local prefix searches use it.
         */
        private AdresarBLImpl getAdrBl() {
            return (AdresarBLImpl) ownerForm.getVoBL().getVoBL(UctoFormConstants.ADR_FIR_ID);
        }

        /**
         * Gives the local prefix search the record currently in use: the edited Adresar itself, or
         * the document's linked firm. For any other form or a null document it returns null.
         */
        private Adresar getAdrOld() {
            if (ownerForm instanceof AdresarEB) {
                return (Adresar) ownerForm.getVo();
            } else if (ownerForm instanceof DokladEB) {
                DokladGen doklad = (DokladGen) ownerForm.getVo();
                if (doklad != null) {
                    return doklad.getFirma();
                }
            }
            return null;
        }

        /**
         * Country of the form's value object when it is Adresable, else null; it steers the remote
         * searches.
         */
        private Stat getStat() {
            WSValueObject vo = ownerForm.getVo();
            return vo instanceof Adresable ? ((Adresable) vo).getStat() : null;
        }

        /** 
         * @return true jestli je zakazane naseptavani, jinak false
         */
        @SuppressWarnings("unchecked")
		private boolean whisperingDisabled() {
            // Only a DokladEB form can disable suggestions, when its accessor says the firm is not
            // editable for the current document.
            boolean result = false;
            if (ownerForm instanceof DokladEB) {
                DokladEB<Doklad> form = (DokladEB<Doklad>) ownerForm;
                result = !form.getDokladAccessor().canEditableFirma(form.getVo());
            }
            return result;
        }

        /**
         * Returns an empty list for blank text or disabled whispering. Otherwise it merges IC and
         * name results, removes duplicates and wraps each record. For example, "123 45" becomes
         * "12345" and goes to the IC search. With icNazev the original "123 45" is also searched
         * as a name, while "Novak 1" skips the IC search.
         */
        public List<WhispererItem> readAdepts(String text, int startIndex, int pageSize) {
            if (WSValidationUtil.isBlank(text) || whisperingDisabled()) {
                return Collections.emptyList();
            }
            List<WhispererItem> items = new ArrayList<WhispererItem>();
            try {
            	List<Adresar> adrs = new ArrayList<Adresar>();            	
            	
            	if(SearchInput.ic == searchInput || SearchInput.icNazev == searchInput) {
            		// Whitespace is removed only for the digit test and the IC search; the name
            		// search gets the text as typed.
            		String input = WSStringUtils.deleteWhitespace(text);
            		if(input.matches("\\d+")) { 
            			adrs.addAll(suggestByIC(input));
            		}
            	}
            	
            	if(SearchInput.icNazev == searchInput) {
            		adrs.addAll(suggestByName(text, kody));
            	}
            	
            	removeDuplicates(adrs);

                for (Adresar item : adrs) {
                	// Each item carries the record id, a display title, the record itself and the
                	// typed text.
                	WhispererItem w = createWhispererItem(item.getId(), AdresarWhispererTitleGetter.getTitle(item), item, text);
                    items.add(w);
                }
            } catch (IOException ex) {
                LOG.error("Could not read adepts.", ex);
            } catch (WSBusinessRTException ex) {
                LOG.error(ex.getMessage());
            } catch (WSBusinessException ex) {
                LOG.error(ex.getMessage());
            } catch (RuntimeException ex) {
                // Other runtime exceptions are silently swallowed unless the testExceptions switch
                // is on, in which case they propagate.
                if (WSUIUtil.testExceptions) {
                    throw ex;
                }
            }
            return items;
        }        
        
        /**
         * Sorts by name, then by transiency, then by code, and walks the list remembering names. A
         * record is removed only when its name was already seen and its id is -1. For example,
         * saved "Alfa" (id 7) followed by remote "Alfa" (id -1) leaves only the saved one. If the
         * id -1 entry sorts first, both are kept.
         */
        private void removeDuplicates(List<Adresar> adrs) {
        	// neduplikovani zaznamu/rychle sortovani
        	WSValueObjectComparator<String> byNazev = new WSValueObjectComparator<String>("nazev", WSStringUtils.getComparator());
        	WSValueObjectComparator<String> byKod = new WSValueObjectComparator<String>("kod", WSStringUtils.getComparator());
        	Collections.sort(adrs, new WSChainedComparator(new Comparator[] {byNazev, WSValueObjectUtils.byTransiency(false), byKod}));
        	
        	Set<String> nazvy = new HashSet<String>();
        	Iterator<Adresar> it = adrs.iterator();
        	while (it.hasNext()) {
        		Adresar next = it.next();
            	String nazev = next.getNazev();
        		// Records whose id is not -1 are always kept, even when their name repeats.
        		if(nazvy.contains(nazev) && next.getId() == -1 ) {
        			it.remove();
        		} else {
        			nazvy.add(nazev);
        		}
        	}        	        
		}

        /**
         * @param text nazev hledane firmy
         * @param kody kody firem
         * @return lokalni a vzdalene adresar podle nazvu firmy
         */
		private List<Adresar> suggestByName(String text, ImportData.Kody kody)
				throws IOException, WSBusinessException {
			// The local search matches a "nazev" prefix in the address book. The remote search
			// gets the company's country and the legislation country; with no country on the form,
			// the legislation code is used for both.
			List<Adresar> adrs = new ArrayList<Adresar>();
			AdresarSearch search = new AdresarSearch(project);
			
			if(SearchType.localRemote == searchType || SearchType.local == searchType) {
				adrs.addAll(search.searchAdrsByPrefix(getAdrBl(), "nazev", text, getAdrOld()));
			}
			if(SearchType.localRemote == searchType || SearchType.remote == searchType) {
				String statLegislativy = project.getLegislationCountryCode();
				String statFirmy = getStat() != null ? getStat().getKod() : statLegislativy;
				adrs.addAll(search.suggestByName(text, statFirmy, statLegislativy, kody));
			}
		
			return adrs;
		}
		
		/**
		 * @param text IC hledane firmy (obsahuje jen cislice)
		 * @return lokalni a vzdalene adresar podle ic firmy
		 */
		private List<Adresar> suggestByIC(String text) throws IOException, WSBusinessException {
			// Same source selection as suggestByName, but it matches an "ic" prefix locally. The
			// remote lookup gets the form's country, which may be null.
			List<Adresar> adrs = new ArrayList<Adresar>();
			AdresarSearch search = new AdresarSearch(project);
			
			if(SearchType.localRemote == searchType || SearchType.local == searchType) {
				adrs.addAll(search.searchAdrsByPrefix(getAdrBl(), "ic", text, getAdrOld()));
			}
			if(SearchType.localRemote == searchType || SearchType.remote == searchType) {
				adrs.addAll(search.searchAdrByIcRemote(text, getStat()));
			}
		
			return adrs;
		}

        public ImportData.Kody getKody() {
            return kody;
        }

        public void setKody(ImportData.Kody kody) {
            this.kody = kody;
        }
       

        public WSProject getProject() {
            return project;
        }

        public void setProject(WSProject project) {
            this.project = project;
        }

    }
    
    /** 
     * @param project
     * @return zda je povoleno vzdalene naseptavani firem
     */
    public static boolean isRemoteWhispererAllowed(UctoProject project) {
    	// Czech legislation always allows it. Slovak legislation requires the NASEPTAVANI_FIREM_SK
    	// flag. Any other legislation requires a non-blank URL parameter. For example, Slovak
    	// legislation with a URL but without the flag gives false.
    	ParamProvider provider = project.getParamProvider();
    	String naseptavaniUrl = provider.getStringValue(ParamConstants.Parameter.NASEPTAVANI_FIREM_URL);
    	
    	// vzdalene naseptavani adres povoleno pro ceskou legislativu, pro slovenskou legislativu s povolenim naseptavani
    	// nebo pro jinou nez slovenskou legislativu s nastavenou URL naseptavani
		return project.isCeskaLegislativa() 
				|| (project.isSlovenskaLegislativa() && provider.isTrue(ParamConstants.Parameter.NASEPTAVANI_FIREM_SK)) 
				|| (!project.isSlovenskaLegislativa() && StringUtils.isNotBlank(naseptavaniUrl));
	}
    
}
