package cz.talretro.uiswing.table;

import com.jgoodies.binding.beans.Model;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSCollectionBinding;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base controller joining one table model with one voBL. Setup takes two steps: the constructor
 * picks the model and its model controller, and setVoBL must follow before anything that reads the
 * VO class, title or query mode.
 */
public abstract class WSTableController<T extends WSValueObject> extends Model implements WSTableConstants {

    private static final Logger LOG = LoggerFactory.getLogger(WSTableController.class);
    private TableType tableType;
    private WSDefaultTableModel tableModel;
    private WSTableModelController<T> tmc;
    private WSValueObjectBL<T> voBL;
    private boolean bAutoLoadingEnabled; //autoloading pri zobrazeni stranky (refresh)


    public WSTableController() {
        this(TableType.WITHOUT_AUTOLOADING);
    }

    /**
     * Chci pouzit svuj zcela specificky tabulkovy model.
     *
     * @param tm specificka implementace modelu tabulky
     */
    public WSTableController(WSDefaultTableModel tm) {
        if (tm == null)
            throw new NullPointerException("Reference 'tm' cannot be null");
        init(tm, null);
    }

    /**
     * Vytvori nastrojovou tabulku v urcitem provedeni.
     *
     * @param tableType tabulka s nacitanim, strankovanim, atd.
     */
    public WSTableController(TableType tableType) {
        if (tableType == null)
            throw new NullPointerException("Reference 'tableType' cannot be null");
        init(null, tableType);
    }

    /**
     * Vytvori nastrojovou tabulku v urcitem provedeni.
     *
     * @param tm
     * @param tableType urceni provedeni typu tabulky
     */
    public WSTableController(WSDefaultTableModel tm, TableType tableType) {
        if (tm == null && tableType == null)
            throw new NullPointerException("At least one reference 'tm' or 'tableType' cannot be null");
        init(tm, tableType);
    }

    /**
     * The table type is derived from the model whenever a model is given, so a tableType passed
     * along with a model is ignored. tableType is used only when tm is null, and the constructors
     * ensure both are never null together.
     */
    private void init(WSDefaultTableModel tm, TableType tableType) {
        if (tm == null) {
            // vyvori table model podle typu
            tm = createDefaultTableModel(tableType);
        } else if (tm instanceof WSPagingVoTableModel) {
            // Checked before WSDatabaseVoTableModel, so a model that is an instance of both gets
            // the paging type.
            tableType = TableType.AUTOLOADING_WITH_PAGING;
        } else if (tm instanceof WSDatabaseVoTableModel) {
            tableType = TableType.AUTOLOADING_WITHOUT_PAGING;
        } else {
            tableType = TableType.WITHOUT_AUTOLOADING;
        }

        // Autoloading is on only for paging or database models that are also WSVoTableModel
        // instances. A plain WSVoTableModel or any other model never autoloads.
        if (tm instanceof WSVoTableModel) {
            bAutoLoadingEnabled = tm instanceof WSPagingVoTableModel
                    || tm instanceof WSDatabaseVoTableModel;
        } else {
            bAutoLoadingEnabled = false;
        }

        this.tableType = tableType;
        this.tableModel = tm;
        // Created last because the model controller binds itself to tm through setController. The
        // table is still incomplete here: column codes and headers are filled in only after
        // setVoBL.
        this.tmc = createDefaultTableModelController(tm);
        // a zatim neni ready, doplni se vobl a init TableModel (columnCodes ...)
    }

    /**
     * Vytvori a vrati defaultni instanci WSDefaultTableModel
     * v zavislosti na tableType.
     *
     * @param tableType
     * @return
     * @throws IllegalArgumentException pro nevalidni tableType.
     */
    protected WSDefaultTableModel createDefaultTableModel(TableType tableType) {
        WSDefaultTableModel tm = null;
        // A null tableType fails in this switch, which is why the constructors reject it.
        switch (tableType) {
            case AUTOLOADING_WITHOUT_PAGING:
                tm = new WSDatabaseVoTableModel();
                break;
            case AUTOLOADING_WITH_PAGING:
                tm = new WSPagingVoTableModel();
                break;
            case WITHOUT_AUTOLOADING:
                tm = new WSVoTableModel<T>();
                break;
            default:
                throw new IllegalArgumentException(
                        "Neznámý typ tabulky (tableType=" + tableType + ")");
        }
        return tm;
    }

    /**
     * Vraci defaultni implementaci TableModelController
     * pro odpovidajici tm.
     *
     * @param tm
     * @return
     */
    protected WSTableModelController<T> createDefaultTableModelController(
            WSDefaultTableModel tm) {
        return new WSTableModelController<T>(tm);
    }
    /**
     * Priznak toho, ze byl controller tabulky uvolnen.
     * Pro informaci.
     */
    private boolean disposed = false;

    /**
     * Oznaci controller jako uvolneny a odebere jeho tabulkovy model
     * z kontejneru tabulkovych modelu.
     */
    public void dispose() {
        // The flag is set first. The model is removed under its VO class, the same key used in
        // initTableModel.
        disposed = true;
        WSFormFactory.getTableModelsContainer().remove(
                this.tableModel.getVoClazz(), this.tableModel);
    }

    /**
     * Pouze informace o tom, zda byl zavolán dispose() nebo nikoliv.
     *
     * @return true pokud je controller odinicializovany.
     */
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Vraci aplikacni seznam klicu properties (sloupcu) vo dle odpovidajiciho voBL.
     *
     * @return
     */
    protected String[] createColumnCodes() {
        // Returns null while voBL is unset, and then createColumnHeaders and
        // createDefaultColumnClasses also return null.
        String[] cc = null;
        if (voBL != null) {
            //controller pouze pro zobrazeni dat, tj. pro zavolani view query
            //z properties vo pouzije pouze visible (zobrazitelne) properties
            if (!tmc.isViewQueryMode()) {
                // The show-all test switch applies only outside view query mode. A view query
                // always uses its own visible properties.
                if (WSUIUtil.testColumnsShowAll) {
                    cc = voBL.getAllPropertiesNames();
                } else {
                    cc = voBL.getVisibleProperties();
                }
            } else {
                cc = voBL.getViewVisibleProperties();
            }
        }
        return cc;
    }

    /**
     * Vytvori hlavicky sloupcu z lokalizovanych popisku properties.
     * Kratky popisek je fullTitle, pokud existuje, jinak title; chybi-li oba,
     * pouzije se klic sloupce.
     *
     * @param cc klice sloupcu
     * @return
     */
    protected WSLocalizedTableModel.WSColumnHeader[] createColumnHeaders(String[] cc) {
        WSLocalizedTableModel.WSColumnHeader[] headers = null;

        if (cc != null) {
            //lokalizovane popisky properties
            String[] shortTitles = new String[cc.length];
            String[] titles = new String[cc.length];

            WSLangSetting ls;
            String title, abbr;
            for (int i = 0; i < cc.length; i++) {
                //text ziskava z xml konfigurace
                ls = getVoBL().getLanguageSettings(cc[i]);
                title = ls != null ? ls.getTitle() : null;
                abbr = ls != null && ls.getFullTitle() != null
                        ? ls.getFullTitle() : title;
                shortTitles[i] = abbr != null ? abbr : cc[i];
                titles[i] = title != null ? title : cc[i];
            }

            // pokud je zapnuto testPropnameTitles, pak vlozi namisto popisku (kratkych i dlouhych)
            // jejich properties klice sloupce
            if (WSUIUtil.testPropnameTitles) {
                shortTitles = cc;
                titles = cc;
            }

            headers = new WSLocalizedTableModel.WSColumnHeader[cc.length];
            for (int i = 0; i < headers.length; i++) {
                // The header index equals the column position in cc.
                headers[i] = new WSLocalizedTableModel.WSColumnHeader(i, cc[i], shortTitles[i], titles[i]);
            }
        }
        return headers;
    }

    /**
     *
     * @param cc klice sloupcu (properties names)
     * @return
     */
    protected Class[] createDefaultColumnClasses(String[] cc) {
        Class[] classes = null;
        if (cc != null) {
            classes = new Class[cc.length];
            WSValSetting vs;
            for (int i = 0; i < cc.length; i++) {
                vs = getVoBL().getValidationSetting(cc[i]);
                // A property without a validation setting, or with a typeId not listed below,
                // keeps a null class.
                if (vs != null) {
                    // trida sloupce podle typu hodnoty z validacniho nastaveni
                    switch (vs.getTypeId()) {
                        case WSValSettingConstants.TYPE_ID_STRING:
                            classes[i] = String.class;
                            break;
                        case WSValSettingConstants.TYPE_ID_INTEGER:
                            classes[i] = Integer.class;
                            break;
                        case WSValSettingConstants.TYPE_ID_NUMERIC:
                            classes[i] = Double.class;
                            break;
                        case WSValSettingConstants.TYPE_ID_DATE:
                        // Types 3 and 6 share Calendar.
                        case WSValSettingConstants.TYPE_ID_DATETIME:
                            classes[i] = Calendar.class;
                            break;
                        case WSValSettingConstants.TYPE_ID_LOGIC:
                            classes[i] = Boolean.class;
                            break;
                        case WSValSettingConstants.TYPE_ID_OBJECT:
                            // An FK column takes the class of the referenced VO.
                            classes[i] = getVoBL().getFkPropertyVoClazz(cc[i]);
                            break;
                    }
                }
            }
        }
        return classes;
    }

    /**
     * Iniciuje WSDefaultTableModel
     *
     * @param tm
     */
    protected void initTableModel(WSDefaultTableModel tm) {
        // Silently skipped while voBL is unset. setVoBL calls this again once voBL is known and
        // the model has no column codes.
        if (tm == null || getVoBL() == null) {
            return;
        }

        tm.setTitle(getVoTitle());
        // Registered under the model's VO class. dispose removes it with the same key, so the VO
        // class must not change in between.
        WSFormFactory.getTableModelsContainer().add(tm.getVoClazz(), tm);

        // nastaveni aplikacnich nazvu sloupcu do tabulkoveho modelu.
        // pokud byl nejaky nastaven drive, controller je nepouziva
        if (tm.getColumnCodes() == null) {
            String cc[] = createColumnCodes();
            tm.setColumnCodes(cc);
            tm.setColumnHeaders(createColumnHeaders(cc));
            tm.setDefaultColumnClasses(createDefaultColumnClasses(cc));
        }

        // Fired even when column codes were preset, so the view rebuilds its columns.
        tm.fireTableStructureChanged();
    }

    /**
     * Refreshuje column headery. Pro vyuziti napr. z WSDefaultTableModel.setController().
     */
    public void refreshColumnHeaders() {
        WSDefaultTableModel tm = getTableModel();
        if (tm != null) {
            // Only the headers are replaced. The recomputed codes are not stored, and the column
            // classes stay as they were.
            String cc[] = createColumnCodes();
            tm.setColumnHeaders(createColumnHeaders(cc));
        }
        tm.fireTableStructureChanged();
    }

    /**
     * Testuje polozky WSTableModelu - uloz do modelu properties codes a headers
     * + nacti entity tabulky.
     * 
     * @param tm
     */
    private void initTestTableModel(WSDefaultTableModel tm) {
        // This local shadows the voBL field.
        WSValueObjectBL<T> voBL = null;
        if (tm == null || (voBL = getVoBL()) == null) {
            return;
        }

        String propNames[] = {"id", "kod", "nazev"};
        WSLocalizedTableModel.WSColumnHeader headers[] = new WSLocalizedTableModel.WSColumnHeader[propNames.length];
        for (int i = 0; i < headers.length; i++) {
            headers[i] = new WSLocalizedTableModel.WSColumnHeader(i, propNames[i], propNames[i], propNames[i]);
        }

        tm.setTitle(getVoTitle());
        tm.setColumnCodes(propNames);
        tm.setColumnHeaders(headers);
        tm.fireTableStructureChanged();
        try {
            tm.setData(voBL.readAll(propNames));
        } catch (WSDaoException ex) {
            // On a read failure the model keeps its previous data and the error is shown.
            String errMsg = voBL.getMessage("zaznamNepodariloNacist",
                    "Záznamy se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(errMsg, ex);
        }
    }

    /**
     * Vraci priznak toho, zda tato tabulka models automaticky nacita data,
     * typicky kdyz se stane viditelnou, takze se predpoklada, ze uzivatel
     * hned po startu otevrenem formulare radsi vidi nejake zaznamy.
     *
     * @return priznak automatickeho nacitani
     */
    public boolean isAutoLoadingEnabled() {
        return bAutoLoadingEnabled;
    }

    /**
     * Priznak jestli se povoleni akce obnoveni zaznamu bude nastavovat
     * z jinych zdroju nez table modelu.
     * Defaultni implemetace -> false
     * 
     * @return defaultne false
     */
    public boolean isRefreshActionEnabled() {
        return false;
    }

    /**
     * Vraci indikaci toho, zda jsou data zobrazovany pres queryView
     * nebo pres view voBL.
     * @return
     */
    public boolean isView() {
        // True either with an active view query or when voBL itself is a view implementation.
        return tmc.isViewQueryMode() || this.voBL instanceof WSViewBLImpl;
    }

    /**
     * Vraci tridu VO.
     *
     * @return tridu VO tabulky
     */
    public final Class getVoClazz() {
        return voBL.getVoClass();
    }

    /**
     * Vraci Jednoduchy nazev tridy VO. Takovy, co nema balik.
     *
     * @return
     */
    public String getVoSimpleName() {
        return voBL.getVoSimpleName();
    }

    /**
     * Defaultni generovaný název tabulky.
     *
     * @return defaultní název tabulky
     */
    public String getVoTitle() {
        return voBL.getVoTitle();
    }

    /**
     * Vraci typ tabulky.
     *
     * @return
     */
    public TableType getTableType() {
        return tableType;
    }

    /**
     * Vraci nastaveny tableModel.
     *
     * @return tabulkovy model pri zobrazovani tabulky
     * @see WSTableModelController#getTableModel()
     */
    public WSDefaultTableModel getTableModel() {
        return this.tableModel;
    }

    protected WSTableModelController getTmc() {
        return this.tmc;
    }

    /**
     * Vraci referenci na asociovany obsluzny servis "voBL".
     *
     * @return byznys objekt fasada k POJO objektu
     * @see WSTableModelController#getVoBL()
     */
    public WSValueObjectBL<T> getVoBL() {
        return this.voBL;
    }

    /**
     * Vraci hlavni voBL anebo asociovane voBL pro zadane formId.
     * @param formId
     * @return defaultne 'this.voBL.getVoBL(formId)'
     */
    public WSValueObjectBL<? extends WSValueObject> getVoBL(int formId) {
        return this.voBL.getVoBL(formId);
    }

    /**
     * Nastavuje hlavni voBL a asociuje ho s objektem tableModel.
     *
     * @param voBL
     * @throws IllegalArgumentException pokud je parametr voBL = null
     */
    public void setVoBL(WSValueObjectBL<T> voBL) {
        // Null is rejected before any field changes, so a failed call leaves the controller as it
        // was.
        if (voBL == null) {
            throw new IllegalArgumentException("voBL cannot be null");
        }
        this.voBL = voBL;
        // The model controller moves its filter/order listener from the old voBL to this one.
        this.tmc.setVoBL(voBL);

        //pokud je pres WSTableModelController inicializovan voBL, musi se jednorazove
        //dodatecne doinicilizovat tableModel
        if (voBL != null && this.tableModel != null && this.tableModel.getColumnCodes() == null) {
            //doinicializace tabulky PO inicializaci voBL pri volani WSTableController#setVoBL()
            initTableModel(this.tableModel);
        }
    }

    protected WSBundle getBundle() {
        // The default bundle is used until voBL is set.
        return getVoBL() == null ? WSBundle.getDefaultBundle() : getVoBL().getBundle();
    }

    /**
     * Vraci priznak potreby obnoveni dat tabulkoveho modelu.
     *
     * @return
     */
    public final boolean isNeedRefresh() {
        return tableModel.isNeedRefresh();
    }

    /**
     * Nastavi tabulkovemu modelu pozadavek na obnoveni dat.
     */
    public final void needRefresh() {
        this.setNeedRefresh(true);
    }

    /**
     * Nastavi tabulkovemu modelu priznak pozadavku na obnoveni dat,
     * bez vyprazdneni dao cache.
     *
     * @param bRefreshData priznak obnoveni dat modelu
     */
    public final void setNeedRefresh(boolean bRefreshData) {
        this.setNeedRefresh(bRefreshData, false);
    }

    /**
     * @param bRefreshModel refresh model pro nove nacitani z db
     * @param bRefreshDaoCache refresh dao cache, tedy volani voBL.evictVoClazz();
     */
    public void setNeedRefresh(boolean bRefreshModel, boolean bRefreshDaoCache) {

        //vyprazdneni vmesne cache v daoBL entit stromu
        if (bRefreshDaoCache && this.voBL != null) {
            // The DAO cache is emptied before the model is flagged, so the next load does not come
            // from stale cached entities.
            this.voBL.evictVoClazz();
        }

        // tableModel is set in every constructor, so it is never null here.
        this.tableModel.setNeedRefresh(bRefreshModel);
    }

    private WSTableBinding tableBinding = null;

    /**
     * Asociuje a vraci tabulku s CollectionModel.
     *
     * @return implicitne nikdy  null
     */
    public WSCollectionBinding getBinding() {
        // Created once on first use, and the same instance is returned afterwards.
        if (tableBinding == null) {
            tableBinding = new WSTableBinding();
        }
        return this.tableBinding;
    }

    // SOUKROMA CAST KONTROLERU
    private class WSTableBinding extends WSCollectionBinding {

        @Override
        protected void updateView(Collection<WSValueObject> col, Comparator comparator) {
            // Every binding update replaces the model data wholesale, ordered by the given
            // comparator.
            tableModel.setData(col, comparator);
        }
    }

    /**
     * TableModelController propojuje tabulkovy model s hlavnim voBL.
     * Nacita data pres voBL do tabulkoveho modelu a pri zmene filtru
     * nebo razeni nastavi modelu pozadavek na obnoveni dat.
     */
    public static class WSTableModelController<T extends WSValueObject> {

        private WSDefaultTableModel tableModel = null;
        private WSValueObjectBL<T> voBL = null;

        /**
         * Nastavi kontroleru tabulkovy model a vytvori jeho listenery.
         *
         * @param tm
         */
        public WSTableModelController(WSDefaultTableModel tm) {
            // The model must be set before the listener exists. setVoBL registers
            // criteriaListener, so it has to run after this constructor.
            setTableModel(tm);
            initListeners();
        }

        /**
         * Vytvori listenery pro kontroler.
         */
        private void initListeners() {
            // The listener reads the tableModel field when the event arrives, so after
            // setTableModel it marks the current model, not the one present at creation.
            criteriaListener = new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    String actionCommand = evt.getActionCommand();
                    // Only filter and order changes mark the model for reload. Any other command
                    // is ignored.
                    if ("filter".equals(actionCommand) || "order".equals(actionCommand)) {
                        tableModel.needRefresh();
                    }
                }
            };
        }

        /**
         * Vraci tridu VO.
         * 
         * @return
         */
        public final Class getVoClazz() {
            return voBL.getVoClass();
        }

        /**
         * Vraci Jednoduchy nazev tridy VO.
         * @return
         */
        public String getVoSimpleName() {
            return voBL.getVoSimpleName();
        }

        /**
         * Vraci aktualni tableModel.
         *
         * @return tableModel
         */
        public WSDefaultTableModel getTableModel() {
            return this.tableModel;
        }

        /**
         * Vklada table model.
         *
         * @param tm
         * @throws IllegalArgumentException pokud parametr tm je null
         */
        public void setTableModel(WSDefaultTableModel tm) {
            if (tm == null) {
                throw new IllegalArgumentException("tm cannot be null");
            }
            // The new model is stored before the old one is detached. Passing the same model again
            // leaves it bound, because setController(this) runs last.
            WSDefaultTableModel oldTm = this.tableModel;
            this.tableModel = tm;
            if (oldTm != null) {
                oldTm.setController(null);
            }

            tm.setController(this); //double binding, ktery je treba
        }

        /**
         * Vraci vaznou obsluzni fasadu k objektu.
         *
         * @return byznysova fassada k POJO objektu
         */
        public WSValueObjectBL<T> getVoBL() {
            return this.voBL;
        }

        /**
         * Nastavi hlavni voBL pro spravu entit vo.
         *
         * @param voBL
         */
        public void setVoBL(WSValueObjectBL<T> voBL) {
            if (voBL == null) {
                throw new IllegalArgumentException("voBL cannot be null");
            }
            WSValueObjectBL<T> oldVoBL = this.voBL;
            WSValueObjectBL<T> newVoBL = voBL;
            this.voBL = voBL;

            //zaroven zaregistruje event listener, ktery sleduje zmeny filtrovani a razeni,
            //po kterych se data musi refreshnout
            if (oldVoBL != null) {
                // The listener is removed from the old voBL before it is added to the new one.
                // Setting the same voBL again removes it and then re-adds it.
                oldVoBL.removeDaoActionListener(criteriaListener);
            }
            if (newVoBL != null) {
                newVoBL.addDaoActionListener(criteriaListener);
            }
        }

        /**
         * Vlozi seznam vo entit do tabulkovehoho modelu.
         *
         * @param dataList ekvivalentni entity
         */
        public void setDataList(List dataList) {
            tableModel.setData(dataList);
        }

        /**
         * Vraci konkretni vo z tabulky.
         *
         * @param rowIndex index
         * @param bReadIfNoInstance pokud neexituje reference na vo v tabulce,
         * tak provede nacteni z databaze
         * @return asociovane vo na radku v tabulce nebo null
         */
        public T getRowVo(int rowIndex, boolean bReadIfNoInstance) {
            T vo = null;
            // A VO model returns its stored instance whatever the flag says. A result-set model
            // loads by id only when bReadIfNoInstance is true. Any other model gives null.
            if (tableModel instanceof WSVoTableModel) {
                WSVoTableModel voTm = (WSVoTableModel) tableModel;
                vo = (T) voTm.getRowVo(rowIndex);
            } else if (tableModel instanceof WSRsTableModel && bReadIfNoInstance) {
                WSRsTableModel rsTm = (WSRsTableModel) tableModel;
                int voId = rsTm.getRowId(rowIndex);
                // A read failure is shown to the user and null is returned.
                try {
                    vo = voBL.findByPk(voId);
                } catch (WSDaoException ex) {
                    String errMsg = voBL.getMessage("zaznamSeNepodarilNacist",
                            "Záznam se nepodařilo načíst z datového zdroje.");
                    WSHlaseni.showError(errMsg, ex);
                }
            }
            return vo;
        }

        /**
         * Vraci id z vo v tabulce.
         * Na rozdil od {@link #getRowVo(int, boolean)} NIKDY nenacita, pokud vo na radku
         * neexistuje.
         *
         * @param rowIndex index
         * @return vo.id z tabulky nebo -1
         */
        public int getRowVoId(int rowIndex) {
            int voId = -1;
            if (tableModel instanceof WSVoTableModel) {
                WSVoTableModel voTm = (WSVoTableModel) tableModel;
                WSValueObject vo = voTm.getRowVo(rowIndex);
                // A row without a VO yields -1, the same value as for an unsupported model.
                voId = vo != null ? vo.getId() : -1;
            } else if (tableModel instanceof WSRsTableModel) {
                WSRsTableModel rsTm = (WSRsTableModel) tableModel;
                voId = rsTm.getRowId(rowIndex);
            }
            return voId;
        }

        /**
         * Pridava do tabulky vo.
         *
         * @param vo
         * @return vraci priznak uspechu
         */
        public boolean addRow(T vo) {
            if (tableModel instanceof WSVoTableModel) {
                WSVoTableModel voTm = (WSVoTableModel) tableModel;
                return voTm.addRow(vo);
            } else {
                WSHlaseni.showWarning("TODO");
            }
            return false;
        }

        /**
         * Odebere radek s danym vo z tabulkoveho modelu.
         *
         * @param vo
         * @return vraci priznak uspechu
         */
        public boolean removeRow(T vo) {
            if (tableModel instanceof WSVoTableModel) {
                WSVoTableModel voTm = (WSVoTableModel) tableModel;
                // The row is looked up by id, so vo must not be null. Rows are matched by id, not
                // by identity.
                int row = voTm.getRowNumber(vo.getId());
                // A missing row is only logged and false is returned. The user sees nothing.
                if (row == -1) {
                    LOG.warn("Tabulkovy model neobsahuje VO("
                            + vo.getClass().getSimpleName() + "#" + vo.getId()
                            + "), ktery ma byt smazan");
                    return false;
                }
                voTm.removeRow(vo);
                return true;
            } else {
                WSHlaseni.showWarning("TODO TableController.removeRow(vo)");
            }
            return false;
        }

        /**
         * Substituuje vo z tabulky za nove.
         *
         * @param oldVo
         * @param newVo
         * @return cislo konkretni substituovanego radku v tabulce nebo -1 pokud nebylo nic nalezeno
         */
        public int replaceRow(T oldVo, T newVo) {
            if (tableModel instanceof WSVoTableModel) {
                WSVoTableModel voTm = (WSVoTableModel) tableModel;
                return voTm.replaceRow(oldVo, newVo);
            } else {
                LOG.warn("TODO: replaceRow() for other table models than VoTableModel");
                WSHlaseni.showWarning("TODO: TableModelController.replaceRow(oldVo,newVo) for other table models than VoTableModel");
                return -1;
            }
        }
        //Listener kriterii, jehoz udalost nastavi tabulkovemu modelu pozadavek na obnoveni dat.
        private ActionListener criteriaListener = null;
        /**
         * Starts true so the first load failure is shown to the user. A reported failure sets it
         * false, so repeated failures raise one dialog only. A successful readPage or readAll sets
         * it true again.
         */
        private boolean bNeedReportError = true;

        /**
         * Vraci true, pokud v pripade chyby nacitani dat se bude
         * zprava vypisovat, tj. pouze jednou
         */
        public boolean isNeedReportError() {
            return bNeedReportError;
        }

        /**
         * Jednorazove nastavi priznak bNeedReportError.
         * @param bFlag
         */
        public void setNeedReportError(boolean bFlag) {
            this.bNeedReportError = bFlag;
        }

        /**
         * Vymaze cache dotazu v nejblizsim daoBL.
         */
        protected void clearCachedQueries() {
            this.voBL.evictQueries();
        }

        /**
         * Indikuje nacitani, kdy je naplneno jmeno fk filtru, ale jeho hodnota je -1,
         * tzn. neni podle ceho filtrovat a data se nenacitaji.
         *
         * @return
         */
        protected boolean isLoadingAbsurd() {
            // A named FK filter with value -1 means there is no parent to filter by. Loading is
            // skipped and the model is emptied instead of querying.
            return voBL.getFkFilterPropName() != null && voBL.getFkFilterValue() == -1;
        }

        /**
         * Zajistuje nacteni poctu zaznamu pro <strong>autoloading</strong> <code>tableModel</code>.
         * Pri nulovem poctu vyprazdni data modelu.
         * Parametry pro zjisteni poctu zaznamu odpovidaji metode {@link #processReadingRowCount()}.
         *
         * @return
         */
        public int loadRowCount() {
            int rowCount = 0;
            try {
                // Checked failures were already reported inside readRowCount, so the count stays 0
                // and the model is emptied. Runtime WSDaoRTException is not caught here and
                // propagates.
                rowCount = readRowCount();
            } catch (WSDaoException e) {
                //chyba byla jiz ohlasena volanou metodou
            }
            //pri nulovem poctu se nastavi prazdna data modelu
            if (rowCount == 0) {
                tableModel.setData(null);
            }
            return rowCount;
        }

        /**
         * Nacte vsechna data do <code>tableModel</code>.
         * Data se nacitaji metodou {@link #readAll()}.
         *
         * @return pocet nactenych zaznamu nebo -1 pri chybe
         */
        public int loadAll() {
            // A skipped load counts as 0 rows, not as an error.
            if (isLoadingAbsurd()) {
                tableModel.setData(null);
                return 0;
            }
            try {
                LOG.info("Loading all data list ...");
                List list = readAll();
                LOG.info("Loaded data list in size=" + list.size());
                tableModel.setData(list);
                return list.size();
            } catch (WSDaoException be) {
                // On failure the model is emptied and -1 is returned. The user message, if any,
                // was already shown by readAll.
                tableModel.setData(null);
                //kratka informace, zprava uzivateli uz byla vypsana
                LOG.error("Error: Chyba během načítání záznamů.\n" + be.getMessage());
                return -1;
            }
        }

        /**
         * Vraci cislo rovy daneho vo na tabulkovem modelu
         * @return
         */
        public int readRowNumber(int voId) {
            int row = -1;
            try {
                // Also retried once. Unlike the row count, this failure is shown on every call and
                // is not limited by bNeedReportError. The result is -1 when both attempts fail.
                row = processReadingRowNumber(voId);
            } catch (WSDaoException ex) {
                try {
                    row = processReadingRowNumber(voId);
                } catch (WSDaoException ex2) {
                    String errMsg = voBL.getMessage("tableRowNumberChyba",
                            "Chyba během zjišťování čísla řádky v tabulce.");
                    LOG.error("ERROR: " + errMsg, ex2);
                    WSHlaseni.showError(errMsg, ex2);
                }
            }

            return row;
        }

        /**
         * Nacita informace o poctu zaznamu.
         *
         * @return pocet zaznamu
         * @throws WSDaoLocalizedException v pripade chyby, kde by mela byt plne lokalizovana
         */
        public int readRowCount() throws WSDaoLocalizedException {
            int rowCount = 0;
            if (!isLoadingAbsurd()) {
                try {
                    LOG.info("Reading row count ...");
                    // One retry follows a checked failure, so a single transient DAO error does
                    // not reach the user.
                    rowCount = processReadingRowCount();
                } catch (WSDaoException ex) {
                    //jeden opakovany pokus, pri dalsi chybe vypis chyby
                    try {
                        rowCount = processReadingRowCount();
                    } catch (WSDaoException ex2) {
                        String errMsg = WSConfig.getMessageTitle("zaznamChybaNacitaniPoctu",
                                "Chyba během načítání počtu záznamů.");
                        if (isNeedReportError()) {
                            setNeedReportError(false);
                            // Only a localized exception adds its own text to the message shown to
                            // the user.
                            if (ex2 instanceof WSDaoLocalizedException) {
                                errMsg += "\n" + ex2.getMessage();
                            }
                            LOG.error("ERROR: " + errMsg);
                            WSHlaseni.showError(errMsg, ex2);
                        }
                        // Thrown whether or not the error was shown, so callers always see the
                        // failure.
                        throw new WSDaoLocalizedException(errMsg, ex2);
                    }
                } catch (WSDaoRTException ex) {
                    // A runtime failure gets no retry. The first one is rethrown unchanged, and
                    // later ones are wrapped into the checked localized exception.
                    String errMsg = WSConfig.getMessageTitle("zaznamChybaNacitaniPoctu",
                            "Chyba během načítání počtu záznamů.");
                    if (isNeedReportError()) {
                        setNeedReportError(false);
                        if (WSUIUtil.testExceptions) {
                            errMsg += "\n" + ex.getMessage();
                        }
                        LOG.error("ERROR: " + errMsg);
                        throw ex;
                    } else {
                        throw new WSDaoLocalizedException(errMsg, ex);
                    }
                }

                if (LOG.isInfoEnabled()) {
                    LOG.info("Readed rowCount=" + rowCount + " isNeedRefresh()=" + tableModel.isNeedRefresh()
                            + " bNeedRefreshRows=" + tableModel.isNeedRefreshRows());
                }
            }
            return rowCount;
        }

        /**
         * Nacita strankovana data podle zadaneho startIndex a pageSize.
         *
         * @param startIndex index vysledku na strance pro paging
         * @param pageSize velikost stranky pro paging
         * @return stranka entit
         * @throws WSDaoLocalizedException
         */
        public List<T> readPage(int startIndex, int pageSize) throws WSDaoLocalizedException {
            try {
                // Elapsed time is measured around the DAO call only, for the log line below.
                long startTime = System.currentTimeMillis();
                LOG.info("Reading page, startIndex=" + startIndex + ", pageSize=" + pageSize + " ...");
                List<T> list = processReadingPage(startIndex, pageSize);
                LOG.info("Read page list of size=" + list.size() + " in "
                        + (System.currentTimeMillis() - startTime) + " ms.");
                // A successful read enables error reporting again for the next failure.
                setNeedReportError(true);
                return list;
            } catch (WSDaoException ex) {
                String errMsg = WSConfig.getMessageTitle("zaznamChybaNacitaniStranky",
                        "Chyba během načítání stránky záznamů.");
                //chyba se uzivateli ohlasi pouze jednou
                if (isNeedReportError()) {
                    setNeedReportError(false);
                    LOG.error("ERROR: " + errMsg);
                    if (WSUIUtil.testExceptions) {
                        errMsg += "\n" + ex.getMessage();
                    }
                    WSHlaseni.showError(errMsg, ex);
                }
                throw new WSDaoLocalizedException(errMsg, ex);
            } catch (WSDaoRTException ex) {
                String errMsg = WSConfig.getMessageTitle("zaznamChybaNacitaniStranky",
                        "Chyba během načítání stránky záznamů.");
                //chyba se uzivateli ohlasi pouze jednou
                if (isNeedReportError()) {
                    setNeedReportError(false);
                    if (WSUIUtil.testExceptions) {
                        errMsg += "\n" + ex.getMessage();
                    }
                    LOG.error("ERROR: " + errMsg);
                    throw ex;
                } else {
                    throw new WSDaoLocalizedException(errMsg, ex);
                }
            }
        }

        /**
         * Nacita vsechny data.
         *
         * @return list vo vsech zaznamu
         * @throws WSDaoLocalizedException
         */
        public List readAll() throws WSDaoLocalizedException {
            try {
                List list = processReadingAll();
                setNeedReportError(true);
                return list;
            } catch (WSDaoException ex) {
                String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist",
                        "Záznamy se nepodařilo načíst z datového zdroje.");
                //pokud je vysledkem chyba nacitani dat, je uzivatel informovan jednou,
                //nemusi to efektivne rikat poporade sta krat znova
                if (isNeedReportError()) {
                    setNeedReportError(false);
                    LOG.error("ERROR: " + errMsg);
                    if (WSUIUtil.testExceptions) {
                        errMsg += "\n" + ex.getMessage();
                    }
                    WSHlaseni.showError(errMsg, ex);
                }
                throw new WSDaoLocalizedException(errMsg, ex);
            } catch (WSDaoRTException ex) {
                String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist",
                        "Záznamy se nepodařilo načíst z datového zdroje.");
                //chyba se uzivateli ohlasi pouze jednou
                if (isNeedReportError()) {
                    setNeedReportError(false);
                    if (WSUIUtil.testExceptions) {
                        errMsg += "\n" + ex.getMessage();
                    }
                    LOG.error("ERROR: " + errMsg);
                    throw ex;
                } else {
                    throw new WSDaoLocalizedException(errMsg, ex);
                }
            }
        }

        /**
         * Model si chce zjistit pocet zaznamu.
         *
         * @return standardne volani {@link WSValueObjectBL#readRowCount()}
         * @throws WSDaoException
         */
        protected int processReadingRowCount() throws WSDaoException {
            return voBL.readRowCount();
        }

        /**
         * Provadi dotaz na vo rovy z dao.
         *
         * @param voId
         * @return
         */
        protected int processReadingRowNumber(int voId) throws WSDaoException {
            return voBL.findRowNumber(voId);
        }

        /**
         * Obsahuje logiku provadeni operace nacitani vsech dat.
         * Logika se spousti z {@link #readAll()}.
         * Pokud je aktivni view query, nacitaji se data pres nej.
         *
         * @return list pro predane tableModelu
         * @throws WSDaoException
         */
        protected List processReadingAll() throws WSDaoException {
            List list;
            // VO models receive full VOs, or view objects while a view query is active. Other
            // models read only the properties in their column codes.
            if (tableModel instanceof WSVoTableModel) {
                if (isViewQueryMode()) {
                    WSQuery query = getViewQuery();
                    list = this.voBL.readViewTO(query);
                } else {
                    list = this.voBL.readAll();
                }
            } else {
                // Passing the column codes limits the read to the displayed properties.
                list = this.voBL.readAll(tableModel.getColumnCodes());
            }
            return list;
        }

        /**
         * Obsahuje logiku provadeni operace nacitani strankovanych dat.
         * Logika se spousti z {@link #readPage(int, int)}.
         * Pokud je aktivni view query, nacitaji se data pres nej.
         *
         * @param startIndex index vysledku na strance pro paging
         * @param pageSize velikost stranky pro paging
         * @return stranka entit
         * @throws WSDaoException
         */
        protected List<T> processReadingPage(int startIndex, int pageSize) throws WSDaoException {
            List<T> list;
            if (tableModel instanceof WSVoTableModel) {
                if (isViewQueryMode()) {
                    WSQuery query = getViewQuery();
                    list = (List<T>) (List<?>) this.voBL.readViewTO(query, startIndex, pageSize);
                } else {
                    list = this.voBL.readPage(startIndex, pageSize);
                }
            } else {
                // Paging is available only for WSVoTableModel.
                throw new UnsupportedOperationException(
                        "Unsupported Operation for table model '"
                        + (tableModel != null ? tableModel.getClass() : "null")
                        + "'");
            }
            return list;
        }

        /**
         * Vraci priznak jestli aktualne je nebo neni zobrazovan query view.
         *
         * @return
         */
        public boolean isViewQueryMode() {
            // Needs voBL set. Before setVoBL the query mode is unknown.
            return this.voBL.existsViewQuery();
        }

        /**
         * Vraci aktualne zobrazovany query view.
         *
         * @return
         */
        protected WSQuery getViewQuery() {
            return this.voBL.getViewQuery();
        }
    }
}
