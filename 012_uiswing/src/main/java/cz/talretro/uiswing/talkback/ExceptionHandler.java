package cz.talretro.uiswing.talkback;

import cz.talretro.uiswing.form.WSFormInterruptedException;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.io.EOFException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exception handler pro UI thread aplikace.
 * 
 * Zachyceni vyjimky z UI vlakna zahandluje timto handlerem:
 * 
 *  - vyjimku zaloguje
 *  - zobrazi dialog s report popisem zjistene udalosti
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	/**
     * Zabranuje opakovanemu zobrazeni dialogu s detaily chyby, dokud je predchozi dialog otevren.
     */
    public static boolean showErrorDialog = true;

    /**
     * Logger pro tento handler.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ExceptionHandler.class);

    /**
     * Registrace daneho handleru.
     */
    public static void register() {
        // Covers every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
        // Older AWT event dispatch code creates the class named by this property through a no-arg
        // constructor and calls its public handle(Throwable). Renaming handle or removing the
        // no-arg constructor breaks that path.
        System.setProperty("sun.awt.exception.handler", ExceptionHandler.class.getName());
    }
    
    /**
     * Default metoda pro zpracovani exception.
     *
     * @param	 	t thread, ze ktereho byla dana exception
     * @param	 	ex zachycena exception
     */
    @Override
    public void uncaughtException(Thread t, Throwable ex) { 
    	// Delegates so both registration routes go through the same filtering.
    	handle(ex);
    }

    /**
     * Zpracovani exception.
     * 
     * @param 		ex spadla vyjimka
     */
    public void handle(Throwable ex) {
        // Catching Throwable stops a failure inside the handler from escaping to the thread. The
        // catch block logs the original exception, not the one the handler itself threw.
        try {
        	
        	// FormInterruptedException nevyzaduje zadny zasah ani vypis kodu
        	if (isCauseFormInterruptedException(ex)) {
        		// This check runs first, so a WSFormInterruptedException anywhere in the cause
        		// chain is dropped silently, without even a log entry.
        		return;
        	}
        	
        	// Zname chyby Swingu se pouze vypisi a dale nezpracovavaji
            if (isCauseFieldTextSelectionError(ex) || isCauseXPDefaultRendererError(ex) || isCauseFilePanePaintSelectionError(ex)) {
                System.err.println("Exception ignored: " + ex);
                return;
            }
            
            
            LOG.error("Handled the throwable ...", ex);

            // The flag is cleared before the dialog call, so an exception that reaches handle
            // before showInternalError returns is logged but gets no second dialog.
            if (showErrorDialog) { 
                showErrorDialog = false;
                WSHlaseni.showInternalError(null, ex);
                showErrorDialog = true;
            }
            
        } catch (Throwable t) {
            // Zamezim chybe v handleru
            LOG.error("Catched and ignored!", ex);
        }
    }

    
    /**
     * Kontrola ze pricinou je {@link WSFormInterruptedException}
     * 
     * @param t
     * @return
     */
    private boolean isCauseFormInterruptedException(Throwable t) {
        while (t != null) {
            if (t instanceof WSFormInterruptedException) {
                return true;
            }
            t = t.getCause();
        }
        return false;
    }

    /**
     * Chyba Swingu pri vypoctu pozice v textovem poli (FontDesignMetrics.charsWidth z BasicTextUI.viewToModel).
     * 
     * @param t
     * @return
     */
    private boolean isCauseFieldTextSelectionError(Throwable t) {
    	if (t instanceof ArrayIndexOutOfBoundsException) {
            StackTraceElement[] trace = t.getStackTrace();
            boolean bTrace1 = false;
            boolean bTrace2 = false;
            // Both frames must appear somewhere in the trace, in any order. Matching is a
            // substring test on StackTraceElement.toString(), so a renamed JDK class or method
            // stops matching and the exception is reported normally.
            for (int i = 0; i < trace.length; i++) {
                String traceStr = trace[i].toString();
                if (!bTrace1 && traceStr.contains("sun.font.FontDesignMetrics.charsWidth")) {
                    bTrace1 = true;
                }
                if (!bTrace2 && traceStr.contains("javax.swing.plaf.basic.BasicTextUI.viewToModel")) {
                    bTrace2 = true;
                }
            }
            return bTrace1 && bTrace2;
        }
    	return false;
    }
    
    /**
     * A NullPointerException thrown while CellRendererPane paints the Windows table-header
     * XPDefaultRenderer is ignored. The same two-frame rule applies.
     */
    private boolean isCauseXPDefaultRendererError(Throwable t) {
    	if (t instanceof NullPointerException) {
            StackTraceElement[] trace = t.getStackTrace();
            boolean bTrace1 = false;
            boolean bTrace2 = false;
            for (int i = 0; i < trace.length; i++) {
                String traceStr = trace[i].toString();
                if (!bTrace1 && traceStr.contains("com.sun.java.swing.plaf.windows.WindowsTableHeaderUI$XPDefaultRenderer")) {
                    bTrace1 = true;
                }
                if (!bTrace2 && traceStr.contains("javax.swing.CellRendererPane.paintComponent")) {
                    bTrace2 = true;
                }
            }
            return bTrace1 && bTrace2;
        }
    	return false;
    }
    
    /**
     * Chyba Swingu pri prekreslovani vyberu ve FilePane.
     * 
     * @param t
     * @return
     */
    private boolean isCauseFilePanePaintSelectionError(Throwable t) {
    	if (t instanceof NullPointerException) {
            StackTraceElement[] trace = t.getStackTrace();
            boolean bTrace1 = false;
            boolean bTrace2 = false;
            for (int i = 0; i < trace.length; i++) {
                String traceStr = trace[i].toString();
                if (!bTrace1 && traceStr.contains("javax.swing.JComponent.repaint")) {
                    bTrace1 = true;
                }
                if (!bTrace2 && traceStr.contains("sun.swing.FilePane$2.repaintListSelection")) {
                    bTrace2 = true;
                }
            }
            return bTrace1 && bTrace2;
        }
    	return false;
    }


	/**
	 * Kontrola, zda retezec pricin vyjimky odpovida chybe spojeni.
	 *
	 * Rozpoznavane pripady:
	 *  - {@link SQLException} "Connections could not be acquired from the underlying database!" z c3p0 poolu
	 *  - com.mchange.v2.resourcepool.TimeoutException pod {@link SQLException}
	 *  - org.postgresql.util.PSQLException zpusobena chybou socketu
	 *  - cz.talretro.service.WSServerException / cz.talretro.dao.WSConnectionRTException zpusobena chybou socketu
	 *  - org.hibernate.exception.GenericJDBCException "Cannot open connection"
	 *
	 * @param	 	t spadla vyjimka
	 * @return		true - pokud se jedna o chyby spojeni, false - jinak 
	 */
    public static boolean isCauseConnectionError(Throwable t) {
		
    	// These flags persist across loop iterations. They record that an outer exception had that
    	// type, and deeper causes are judged against them. For example, an SQLException wrapping a
    	// c3p0 TimeoutException matches, but a bare TimeoutException does not.
    	boolean bCausedBySQLException = false;
    	boolean bCausedByPSQLException = false;
    	boolean bCausedByCsException = false;
    	boolean bCausedByConRTException = false;
    	
        while (t != null) {
        	
        	if (t instanceof SQLException) {
        		
        		StackTraceElement[] trace = t.getStackTrace();
                boolean bTrace1 = false;
                boolean bTrace2 = false;
                // The message must match exactly. Otherwise the trace is not scanned, and this
                // SQLException only sets bCausedBySQLException.
                boolean bMessage = "Connections could not be acquired from the underlying database!".equals(t.getMessage());
                
               	if (bMessage) {
	                for (int i = 0; i < trace.length; i++) {
	                    
	                    String traceStr = trace[i].toString();
	                    if (!bTrace1 && traceStr.contains("com.mchange.v2.c3p0.impl.C3P0PooledConnectionPool.checkoutPooledConnection")) {
	                        bTrace1 = true;
	                    }
	
	                    if (!bTrace2 && traceStr.contains("com.mchange.v2.c3p0.impl.AbstractPoolBackedDataSource.getConnection")) {
	                        bTrace2 = true;
	                    }
	                }
               	}
               	
                if (bTrace1 && bTrace2) {
                	return true;
                }
                
                bCausedBySQLException = true;
            }
        	
        	// Classes are compared by name, so there is no compile-time dependency on them. Only
        	// the exact class matches, not its subclasses.
        	if ("org.postgresql.util.PSQLException".equals(t.getClass().getName())) {
        		bCausedByPSQLException = true;
            }
        	
        	// The flag is set earlier in the same iteration, but a PSQLException cannot itself be
        	// a socket exception. So the socket error has to be one of its causes.
        	if (bCausedByPSQLException && (t instanceof EOFException || t instanceof SocketException || t instanceof SocketTimeoutException)) {
        		return true;
        	}
        	
        	if (bCausedBySQLException && "com.mchange.v2.resourcepool.TimeoutException".equals(t.getClass().getName())) {
        		return true;
        	}
        	
        	if ("cz.talretro.service.WSServerException".equals(t.getClass().getName())) {
        		bCausedByCsException = true;
            }
        	
        	if ("cz.talretro.dao.WSConnectionRTException".equals(t.getClass().getName())) {
        		bCausedByConRTException = true;
            }
        	
        	// SocketTimeoutException is not a SocketException, so both are tested. EOFException is
        	// not accepted on this path, unlike the PSQLException path.
        	if ((bCausedByCsException || bCausedByConRTException) && (t instanceof SocketException || t instanceof SocketTimeoutException)) {
        		return true;
        	}

        	// The message must match exactly, and it is tested on any exception in the chain.
        	if ("org.hibernate.exception.GenericJDBCException".equals(t.getClass().getName()) && "Cannot open connection".equals(t.getMessage())) {
        		return true;
        	}
        	
            t = t.getCause();
        }

        return false;
	}
}
