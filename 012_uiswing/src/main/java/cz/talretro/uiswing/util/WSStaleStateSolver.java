package cz.talretro.uiswing.util;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.Component;
import java.util.Optional;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to solve stale state exceptions.
 */
public class WSStaleStateSolver {
	
    private static final Logger LOG = LoggerFactory.getLogger(WSStaleStateSolver.class);


    /** Parent component of the shown dialogs. */
    private Component parentComponent;
    
    /**
     * Creates a solver with {@code parentComponent} as a parent component of the comparation dialog.
     * 
     * @param parentComponent parent component
     */
    public WSStaleStateSolver(Component parentComponent) {
    	this.parentComponent = parentComponent;
    }

    
	/**
	 * Solves stale state for passed beans, compares all properties listed in {@code allPropNames} and, if some change
	 * would be overwritten, shows a confirmation dialog asking the user whether to overwrite it.<br>
	 * If the user confirms, the version of {@code userVo} is synchronized with the fresh object, so that it can be
	 * saved.
	 * 
	 *  @param userVo object that is trying to be saved to database
	 *  @param dbVo object that is fresh from database
	 *  @param allPropNames all property names that should be compared for the represented bean
	 *  @param cause {@link WSStaleStateException} that was thrown by a DAO
	 *  @param headerMessage header message to be displayed in the dialog (title when comparation table is displayed)
	 *  @param footerMessage footer message to be displayed in the dialog (message when comparation table is displayed)
	 *  @param columnHeaders headers of property table's columns (names of property, value of property and fresh value of
	 *  	   property)
	 *  @param bShowComparationInfo whether the comparation information should be shown immediately (shows the comparation
	 *  	   table)
	 *  @return true if the user decided to overwrite the changes
	 *  @throws WSStaleStateException the {@code cause}, when the properties cannot be compared or none of them differs
	 */
	private final boolean solveBeanStaleState(final WSValueObject userVo, final WSValueObject dbVo,
		final String[] allPropNames, final WSStaleStateException cause, String headerMessage,
		final String footerMessage, final String[] columnHeaders, final boolean bShowComparationInfo)
		throws WSStaleStateException {

		final String uzivatelMsg;
		final String databazeMsg;

		// Both versions are formatted once and reused for the log entry and the detailed dialog
		// header.
		final String userVer = WSFormatUtil.formatToShortDateTime(userVo.getLastUpdate());
		final String dbVer = WSFormatUtil.formatToShortDateTime(dbVo.getLastUpdate());
		LOG.warn(cause.getMessage() + "\n\n"
			+ "vo1: id='" + userVo.getId() + "' ver='" + userVer + "' (userVO)\n"
			+ "vo2: id='" + dbVo.getId() + "' ver='" + dbVer + "' (dbVO)");
		WSPropertiesTestsFactory.WSBeanComparationTest test = WSPropertiesTestsFactory.createBeanComparationTest(
			headerMessage, footerMessage, columnHeaders);

		// do the test
		test.resetResults();
		
		// A property that cannot be read aborts the whole comparison, and the original cause is
		// rethrown, not the access exception; callers wrap it as unresolvable.
		try {
			
			// lastUpdate is the version itself, which differs in every stale state; comparing it
			// would mark the beans as different even when no other property changed, so the
			// "unmodified" branch could never throw.
			for (String propName : allPropNames) {
				// don't compare 'lastUpdate' attribute
				if (!"lastUpdate".equals(propName)) {
					test.runTest(userVo, dbVo, propName);
				}
			}
			
		} catch (WSBeanUtils.WSPropertyAccessException e) {
			// a property cannot be read, so the beans cannot be compared
			// throw the cause
			throw cause;
		}
		
		if (!test.containsErrorResults()) {
			// if the versions differ, but all properties are equal, the bean has stayed unmodified
			// throw the cause
			throw cause;
		}
		
		// Starts false, so No, Cancel or a closed dialog all mean not saving.
		boolean bSave = false;
		int result;
		if (bShowComparationInfo) { // be more specific
			result = test.showResultsConfirmDialog(parentComponent);
			bSave = (result == JOptionPane.YES_OPTION);
		} else {
			result = showBasicChoiceDialog(headerMessage, footerMessage);
			// The result is the index of the chosen option; YES_OPTION is 0, which is the index of
			// the "ano" option in showBasicChoiceDialog.
			bSave = (result == JOptionPane.YES_OPTION);
			// Index 3 is the fourth option, offered only when WSUIUtil.TEST is set, so this branch
			// runs only in test mode.
			if (result == 3) { // more info
				// show the header in different version
				uzivatelMsg= WSConfig.getTitle(WSBundleConstants.GID_LABELS, "staleStateUzivatel", true);
				databazeMsg= WSConfig.getTitle(WSBundleConstants.GID_LABELS, "staleStateDatabaze", true);
				// The parameter is reassigned so the detailed dialog also shows both versions; the
				// basic dialog has already been shown with the plain header.
				headerMessage += "\n\n"
					+ "version='" + userVer + "' (" + uzivatelMsg + ")\n"
					+ "version='" + dbVer + "' (" + databazeMsg + ")";
				test.setHeaderMessage(headerMessage);

				// The answer to the detailed dialog replaces the answer to the basic one.
				int result2 = test.showResultsConfirmDialog(parentComponent);
				bSave = (result2 == JOptionPane.YES_OPTION);
			}
		}
		// Copying the fresh version onto userVo is what lets the repeated save pass the version
		// check. This happens only on confirmation; otherwise userVo keeps its stale version.
		if (bSave) {
			userVo.setLastUpdate(dbVo.getLastUpdate());
		}
		return bSave;
	}
	
	/**
	 * Formats basic dialog message and shows it.
	 * 
	 * @param headerMessage message shown above the question
	 * @param footerMessage question shown at the end of the message
	 * @return index of the chosen option
	 */
	private int showBasicChoiceDialog(String headerMessage, String footerMessage) {
		String msg = headerMessage + "\n\n" + footerMessage;
		
    	String anoText = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "ano", true);
    	String neText = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "ne", true);
    	String zrusitText = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "cancel", true);
    	String viceInfoText = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "moreInfo", true);
		// The option order must stay Yes, No, Cancel, More info, because the caller tests the
		// returned index against 0 and 3.
		String[] options;
		if (WSUIUtil.TEST) {
			msg += "\n[Poznámka: Tato poznámka a volba [Více info] je zobrazena jen v TESTOVACÍM REŽIMU!]";
			options = new String[] {anoText, neText, zrusitText, viceInfoText};
		} else {
			options = new String[] {anoText, neText, zrusitText};			
		}

		// options[0] ("ano") is the default button.
		return WSHlaseni.showChoice(msg, WSOptionPane.titleConfirm, options, options[0]);
	}
	
	
	
	/**
	 * Solves update stale state for passed beans, compares all properties listed in {@code allPropNames} and shows a
	 * confirmation dialog asking the user whether to overwrite changes made by someone else.<br>
	 * If the record no longer exists in the database, an error is shown and false is returned.
	 * 
	 * @param userVo object that is trying to be saved to database
	 * @param dbVo object that is fresh from database (can be null)
	 * @param allPropNames all property names that should be compared for the represented bean
	 * @param cause {@link WSStaleStateException} that was thrown by a DAO and the cause of the problem
	 * @return true if the record should be saved
	 * @see #WSStaleStateSolver(Component)
	 */
	public final boolean solveUpdateStaleState(final WSValueObject userVo, final WSValueObject dbVo,
		final String[] allPropNames, final WSStaleStateException cause) throws WSUnresolvableStaleStateException {
		
		
		// A null fresh object means the record was deleted. An error is shown and false is
		// returned without comparing anything or throwing.
		if (dbVo == null) {
			String errMsg = WSConfig.getMessageTitle("zaznamJizNeexistujeNelzeUlozit",
				"Změny provedené na otevřeném záznamu nemohou být uloženy,\n"
				+ "protože ho někdo odstranil z datového zdroje.");
			WSHlaseni.showError(parentComponent, errMsg);
			return false;
		} else {
			return solveUpdateStaleStateForDifferentValues(userVo, dbVo, allPropNames, cause);
		}
    }
	
	private final boolean solveUpdateStaleStateForDifferentValues(final WSValueObject userVo, final WSValueObject dbVo,
		final String[] allPropNames, final WSStaleStateException cause) throws WSUnresolvableStaleStateException {
		String headerMessage = WSConfig.getMessageTitle("zaznamVDatabaziNovejsiDataOdEditace",
			"Od doby, kdy jste záznam začali upravovat, ho změnil jiný uživatel.");
		headerMessage += "\n" + WSConfig.getMessageTitle("zaznamUlozeniPrepiseZmeny",
			"Jestliže uložíte záznam, přepíšete změny provedené jiným uživatelem.");
		String footerMessage = WSConfig.getMessageTitle("zaznamOpravduUlozit",
			"Opravdu chcete uložit záznam?");
		String[] columnHeaders = new String[] {
			WSConfig.getTitle(WSBundleConstants.GID_LABELS, "vlastnost", true),
			WSConfig.getTitle(WSBundleConstants.GID_LABELS, "vaseHodnota", true),
			WSConfig.getTitle(WSBundleConstants.GID_LABELS, "hodnotaVDatabazi", true)
		};

		boolean bSave;
		// false selects the basic Yes/No/Cancel dialog first.
		try {
			bSave = solveBeanStaleState(userVo, dbVo, allPropNames, cause, headerMessage,
				footerMessage, columnHeaders, false);
		} catch (WSStaleStateException ex) {
			// the cause was thrown
			throw WSUnresolvableStaleStateException.getInstance(cause);
		}

		return bSave;
	}
	
	
	/**
	 * Checks whether the given bean can be removed from database.<br>
	 * If the record no longer exists, an error is shown and false is returned.<br>
	 * Otherwise the comparation test is run and the user is asked whether to remove the record.
	 * 
	 * @param userVo user's bean
	 * @param dbVo fresh bean from database (can be null)
	 * @param allPropNames all property names that should be compared for the represented bean
	 * @param cause {@link WSStaleStateException} that was thrown by a DAO and the cause of the problem
	 * @return true if the record should be removed
	 */
	public final boolean solveDeleteStaleState(final WSValueObject userVo, final WSValueObject dbVo,
		final String[] allPropNames, final WSStaleStateException cause) throws WSUnresolvableStaleStateException {
		
		if (dbVo == null) {
			String errMsg = WSConfig.getMessageTitle("zaznamJizNeexistujeNelzeOdstranit",
				"Tento záznam nemůže být odstraněn,\n"
				+ "protože ho již někdo odstranil z datového zdroje.");
			WSHlaseni.showError(parentComponent, errMsg);
			return false;
		} else {
			// Same flow as update, but with a single-line header and the delete question.
			return solveDeleteStaleStateForDifferentValues(userVo, dbVo, allPropNames, cause);
		}
    }
	
	private final boolean solveDeleteStaleStateForDifferentValues(final WSValueObject userVo, final WSValueObject dbVo,
		final String[] allPropNames, final WSStaleStateException cause) throws WSUnresolvableStaleStateException {
    	String headerMessage = WSConfig.getMessageTitle("zaznamVDatabaziNovejsiDataOdOtevreni",
			"Od doby, kdy jste otevřely záznam, ho změnil jiný uživatel.");
		String footerMessage = WSConfig.getMessageTitle("zaznamOpravduOdstranit",
			"Opravdu chcete odstranit záznam?");
		String[] columnHeaders = new String[] {
			WSConfig.getTitle(WSBundleConstants.GID_LABELS, "vlastnost", true),
			WSConfig.getTitle(WSBundleConstants.GID_LABELS, "vaseHodnota", true),
			WSConfig.getTitle(WSBundleConstants.GID_LABELS, "hodnotaVDatabazi", true)
		};
		
		boolean bDelete;
		try {
			bDelete = solveBeanStaleState(userVo, dbVo, allPropNames, cause, headerMessage,
				footerMessage, columnHeaders, false);
		} catch (WSStaleStateException ex) {
			// the cause was thrown
			throw WSUnresolvableStaleStateException.getInstance(cause);
		}

		return bDelete;
    }
	
	/**
	 * Exception with additional information about unresolvable stale states.
	 */
	public static class WSUnresolvableStaleStateException extends WSStaleStateException {
		
		/**
		 * A null cause is tolerated; the stale and fresh objects are then null.
		 */
		public WSUnresolvableStaleStateException(String message, WSStaleStateException cause) {
			super(message, cause,
				Optional.ofNullable(cause).map(WSStaleStateException::getStaleObj).orElse(null),
				Optional.ofNullable(cause).map(WSStaleStateException::getFreshObj).orElse(null));
		}
		
		/**
		 * Never returns normally; the void result only lets callers write it as a statement.
		 */
		public static void throwException(WSStaleStateException cause) throws WSUnresolvableStaleStateException {
			throw getInstance(cause);
		}
		
		public static WSUnresolvableStaleStateException getInstance(WSStaleStateException cause) {
			String message = WSConfig.getMessageTitle("staleStateResolverZmenenyZaznam",
					"Od doby, kdy jste otevřely tento záznam, ho změnil jiný uživatel.\n"
						+ "(Případně mohl jiný uživatel změnit nadřízený záznam, který obsahuje tento záznam.)");
			return new WSUnresolvableStaleStateException(message, cause);
		}
	}
}
