/*
 * Builds the extra fields for the Fixopia error report. When a project has been set, getMap adds
 * project, user, privilege, server, version, install and network details. It always adds JVM
 * memory, and adds SQL and SQL state when the stored cause chain contains a Hibernate
 * JDBCException. Both inputs arrive through static setters and are shared by every instance.
 * FixopiaReporter sets the cause just before showing its dialog and resets it to null afterwards,
 * so the SQL fields appear only while that dialog gathers its report.
 */
package cz.talretro.uiswing.talkback;

import cz.cymebex.fixopia.FixopiaAddon;
import cz.cymebex.fixopia.FixopiaArg;
import cz.cymebex.fixopia.FixopiaArgs;
import cz.cymebex.svninfo.SVNInfo;
import cz.cymebex.svninfo.VersionInfo;
import cz.talretro.WSProject;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.fixopia.TalretroFixopiaSettings;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.DirectoryDetection;
import cz.talretro.vo.ServerInfo;

import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.hibernate.JDBCException;

public class TalretroFixopiaAddon implements FixopiaAddon {

    /**
     * While this is null, getMap skips every project, server and network field and reports only
     * memory and JDBC details.
     */
    private static WSProject project;
    /**
     * Read only by getJDBCException during getMap; null yields no SQL fields.
     */
    private static Throwable cause;

    public static void setProject(WSProject project) {
        TalretroFixopiaAddon.project = project;
    }

    public static void setCause(Throwable cause) {
        TalretroFixopiaAddon.cause = cause;
    }

    @Override
    public FixopiaArgs getMap(FixopiaArgs fixopiaArgs) {
        if (project != null) {
            fixopiaArgs.add(new FixopiaArg("nazevFirmy", "Nazev firmy", project.getNazevFirmy(), true));
            fixopiaArgs.add(new FixopiaArg("uzivatelskeJmeno", "Uzivatelske jmeno", project.getUzivJmeno(), true));
            fixopiaArgs.add(new FixopiaArg("opravneni", "Opravneni", project.getUzivOpravneni(), true));
            fixopiaArgs.add(new FixopiaArg("ucetniObdobi", "Ucetni obdobi", project.getUcetniObdobiKod(), true));
            fixopiaArgs.add(new FixopiaArg("ucetnictvi", "Ucetnictvi", project.isUcto(), true));
            fixopiaArgs.add(new FixopiaArg("evidence", "Evidence", project.isDe(), true));
            // Every privilege field is queried for WSBaseFormConstants.LOGIN_DIALOG_ID; the update
            // and delete checks pass null as their second argument.
            fixopiaArgs.add(new FixopiaArg("readPrivileges", "Prava cteni", project.hasReadPrivilege(WSBaseFormConstants.LOGIN_DIALOG_ID), true));
            fixopiaArgs.add(new FixopiaArg("createPrivileges", "Prava vytvaret", project.hasCreatePrivilege(WSBaseFormConstants.LOGIN_DIALOG_ID), true));
            fixopiaArgs.add(new FixopiaArg("editPrivileges", "Prava upravovat", project.hasUpdatePrivilege(WSBaseFormConstants.LOGIN_DIALOG_ID, null), true));
            fixopiaArgs.add(new FixopiaArg("deletePrivileges", "Prava mazat", project.hasDeletePrivilege(WSBaseFormConstants.LOGIN_DIALOG_ID, null), true));
            fixopiaArgs.add(new FixopiaArg("updatePrivileges", "Prava update", project.hasUpdatePrivilege(WSBaseFormConstants.LOGIN_DIALOG_ID, null), true));
            
            // One server call serves the five server-related fields below; the result is never
            // null, because getServerInfo falls back to a placeholder object.
            ServerInfo serverInfo = getServerInfo();
            fixopiaArgs.add(new FixopiaArg("centralServerVersion", "Verze centralniho serveru", serverInfo.getServerVersion(), true));
            fixopiaArgs.add(new FixopiaArg("dbCentralVersion", "Verze DB central", serverInfo.getDbCsVersion(), true));
            fixopiaArgs.add(new FixopiaArg("dbFirmaVersion", "Verze DB firmy", serverInfo.getDatabaseVersion(), true));

            VersionInfo vi = SVNInfo.fetchVersion("talretro");
            // Uses "-" when no version info is found for the given key.
            fixopiaArgs.add(new FixopiaArg("programSVNVersion", "Verze programu ze svn", vi != null ? vi.getVersion() : "-", true));

            fixopiaArgs.add(new FixopiaArg("libDir", "Instalační adresář (lib)", DirectoryDetection.getInstallLibDir(), true));
            fixopiaArgs.add(new FixopiaArg("installType", "Typ instalace", DirectoryDetection.getInstallType(), true));

            fixopiaArgs.add(new FixopiaArg("dbServerVersion", "Verze DB serveru", serverInfo.getDbServerVersion(), true));
            fixopiaArgs.add(new FixopiaArg("pgsqlServerVersion", "Verze PgSQL serveru", serverInfo.getPgsqlVersion(), true));

            // Both the configured host-and-port string and its resolved address are reported, so a
            // name that resolves wrongly can be seen next to its input.
            String hostAndPort = TalreTroClient.getHostAndPort();
            String address = ConnectionUtil.resolveIpAddress(hostAndPort);
            fixopiaArgs.add(new FixopiaArg("dbServerHostAndPort", "Host a port DB serveru", hostAndPort, true));
            fixopiaArgs.add(new FixopiaArg("dbServerIpAddress", "Ip adresa DB serveru", address, true));
            fixopiaArgs.add(new FixopiaArg("licenseId", "ID licence", project.getLicenseId(), true));
        }

        // Values are free, total and maximum heap, in that order, each truncated to whole Mb.
        String mem = bytesToMb(Runtime.getRuntime().freeMemory())
                + "/"
                + bytesToMb(Runtime.getRuntime().totalMemory())
                + "/"
                + bytesToMb(Runtime.getRuntime().maxMemory());
        fixopiaArgs.add(new FixopiaArg("dbServerMemory", "Pamet (akt/halda/celk)", mem, true));
        addJDBCExceptionAddons(fixopiaArgs);
        return fixopiaArgs;
    }

    /**
     * Returns live server info only when remote calls are enabled and the call returns non-null.
     * Otherwise it builds a ServerInfo carrying the error text, which is "-" when the call is
     * disabled or returns null. The RemoteException catch must precede the IOException catch,
     * since RemoteException extends IOException.
     */
    private ServerInfo getServerInfo() {
        String errMsg = "-";
        try {
            ServerInfo info = TalretroFixopiaSettings.isRemoteCallEnabled() ? TalreTroClient.getServerInfo(false) : null;
            if (info != null) {
                return info;
            }
        } catch (RemoteException exc) {
            errMsg = WSConfig.getMessageTitle("centServerChybaKomunikace", "Při komunikaci s centrálním serverem nastala chyba.");
        } catch (NotBoundException exc) {
            errMsg = WSConfig.getMessageTitle("centServerChybaNavazani", "Při navazování spojení s centrálním serverm nastala chyba.");
        } catch (IOException exc) {
            errMsg = WSConfig.getMessageTitle("centServerChybaIO", "Vstupně/výstupní chyba při komunikaci s centrálním serverem.");
        }

        return new ServerInfo(true, errMsg, false);
    }

    /**
     * Uses integer division, so 1,572,864 bytes gives "1 Mb" and anything under 1,048,576 bytes
     * gives "0 Mb".
     */
    private String bytesToMb(long bytes) {
        return (bytes / (1024 * 1024)) + " Mb";
    }

    /**
     * Adds nothing when the cause chain holds no JDBCException.
     */
    private void addJDBCExceptionAddons(FixopiaArgs fixopiaArgs) {
        JDBCException jdbcExc = getJDBCException();
        if (jdbcExc != null) {
            fixopiaArgs.add(new FixopiaArg("sql", "SQL", jdbcExc.getSQL(), true));
            fixopiaArgs.add(new FixopiaArg("sqlState", "SQL State", jdbcExc.getSQLState(), true));
        }
    }

    /**
     * Walks the chain from the outermost throwable inward and returns the first match. For a
     * RuntimeException wrapping a JDBCException wrapping an SQLException, it returns the
     * JDBCException.
     */
    private JDBCException getJDBCException() {
        Throwable jdbcCause = cause;
        while (jdbcCause != null) {
            if (jdbcCause instanceof JDBCException) {
                return (JDBCException) jdbcCause;
            }
            jdbcCause = jdbcCause.getCause();
        }
        return null;
    }
}
