package cz.talretro.uiswing.browser;

/**
 * Calls from a page shown in the application's web browser back into the application.
 */
public interface DesktopAppBridge {

    void showForm(int id);

    void showFormOnVo(int idForm, int idVo);

    void showHelpBeginning();

    void showHelp(String formCode);
}
