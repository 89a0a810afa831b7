package cz.talretro.service;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.util.WSUIUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class WSFormInfo contains information about a form.
 */
public final class WSFormInfo {
  private static final Logger LOG = LoggerFactory.getLogger(WSFormInfo.class);

  /** Id for forms which are open by its name. */
  public static final int OPEN_FORM = 1;

  /** Id for forms which are open in new window by its name. */
  public static final int OPEN_FORM_IN_NEW_WINDOW = 2;

  /** Id for forms which are open by its name and create new Value-Object. */
  public static final int OPEN_FORM_AND_NEW_VO = 3;

  /** Id for forms which are open as desktop form. */
  public static final int OPEN_DESKTOP_FORM = 4;

  /** Id for forms which are open by its name as popup form. */
  public static final int OPEN_POPUP = 5;

  // Atributy

  private int id;
  private String code;
  private String codeVisual;
  private String title;
  private int superModulId;
  private String modul;
  private boolean bCreateable;
  private boolean bEditable;
  private boolean bDeleteable;
  private String voClassName;
  private String blClassName;
  private String defaultFormClassName;
  private String browserFormClassName;
  private String editorFormClassName;
  private String demoProjectClassName;
  private String testProjectClassName;

  // Navigator
  private int navigParentId;
  private boolean bNavigCategory;
  private boolean bNavigVisible;
  private WSFormInfo navigParent;
  private ArrayList<WSFormInfo> navigNodeList;

  // Desktop
  private int desktopParentId;
  private boolean bDesktopCategory;
  private boolean bDesktopVisible;
  private WSFormInfo desktopParent;
  private ArrayList<WSFormInfo> desktopNodeList;

  // Menu
  private int menuParentId;
  private boolean bMenuCategory;
  private boolean bMenuVisible;
  private WSFormInfo menuParent;
  private ArrayList<WSFormInfo> menuNodeList;
  private int definedMenuActionType;
  private Action userMenuAction;
  private Action desktopBrowserMenuAction;
  private boolean bLaunchBrowser;

  private boolean relevant;

  /** Creates a new, empty instance of a WSFormInfo. */
  public WSFormInfo() {
    // Every parent id is -1, so a default instance is hidden in navigation, menu and desktop. Its
    // id -1 makes all default instances equal to one another.
    this(-1, null, -1, -1, -1, -1, null);
  }

  /**
   * Creates a new instance of WSFormInfo.
   * 
   * @param id Id of the form.
   * @param code Code of the form
   * @param navigParentId Id of the form's parent in navigation.
   * @param menuParentId Id of the form's parent in menu.
   * @param desktopParentId Id of the form's parent on desktop.
   * @param superModulId Id of the superModul
   * @param modul Name of the modul
   */
  public WSFormInfo(int id, String code, int navigParentId, int menuParentId, int desktopParentId,
      int superModulId, String modul) {
    this.id = id;
    this.code = code;
    this.navigParentId = navigParentId;
    this.menuParentId = menuParentId;
    this.desktopParentId = desktopParentId;

    this.superModulId = superModulId;
    this.modul = modul;

    // Only editing is allowed by default. Creating and deleting stay false until they are set.
    bEditable = true;
    voClassName = null;
    blClassName = null;
    browserFormClassName = null;
    editorFormClassName = null;
    demoProjectClassName = null;
    testProjectClassName = null;

    // parent id 0 means category, -1 means hidden
    bNavigCategory = (navigParentId == 0);
    bNavigVisible = (navigParentId != -1);

    bMenuCategory = (menuParentId == 0);
    bMenuVisible = (menuParentId != -1);

    bDesktopCategory = (desktopParentId == 0);
    bDesktopVisible = (desktopParentId != -1);

    navigNodeList = new ArrayList<WSFormInfo>();
    desktopNodeList = new ArrayList<WSFormInfo>();
    menuNodeList = new ArrayList<WSFormInfo>();

    // Holds one of the OPEN_* constants. The setter does not check the range.
    definedMenuActionType = OPEN_FORM;
    userMenuAction = null;
  }

  /**
   * Two form infos are equal if they have the same id.
   * 
   * @see Object#equals(Object)
   */
  @Override
  public final boolean equals(Object obj) {
    // Equality is by id alone, through hashCode. Two infos with the same id are equal even if
    // their code, title or parents differ.
    if (this == obj) {
      return true;
    }
    if (obj != null && obj instanceof WSFormInfo) {
      WSFormInfo fi = (WSFormInfo) obj;
      return (fi.hashCode() == hashCode());
    }
    return false;
  }

  /**
   * Returns the id of the form.
   * 
   * @see Object#hashCode()
   */
  @Override
  public final int hashCode() {
    // The id has no setter, so the hash stays stable while the object sits in a hash-based
    // collection.
    return getId();
  }

  /**
   * Returns the title of the form.
   * 
   * @see Object#toString()
   */
  @Override
  public String toString() {
    return getTitle();
  }

  /**
   * Gets the id of the form.
   * 
   * @return The id.
   */
  public int getId() {
    return id;
  }

  /**
   * Gets the code of the form.
   * 
   * @return The code.
   */
  public String getCode() {
    return code;
  }

  /**
   * Gets the code_visual of the form.
   * 
   * @return The code.
   */
  public String getCodeVisual() {
    return codeVisual;
  }

  /**
   * Sets the field codeVisual.
   * 
   * @param codeVisual New value of the field.
   */
  public void setCodeVisual(String codeVisual) {
    this.codeVisual = codeVisual;
  }

  /**
   * Gets the code to be used for Visual. If codeVisual is not defined, the code is used.
   * 
   * @return The code (codeForVisual).
   */
  public String getCodeForVisual() {
    // A non-null codeVisual takes precedence. Otherwise the plain code is used, and every language
    // lookup below goes through this key.
    return (getCodeVisual() != null ? getCodeVisual() : getCode());
  }

  /**
   * Sets the title of the form.
   * 
   * @param title Title of the form.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Gets the title of the form.
   * 
   * @return The title.
   */
  public String getTitle() {
    // An explicitly set title wins over the configured one. "#err" is returned only when no code
    // is available for the lookup.
    if (title != null) {
      return title;
    }
    if (getCodeForVisual() == null) {
      return "#err";
    } else {
      return WSConfig.getTitle(WSBundleConstants.GID_FORMS_INFO, getCodeForVisual(), true);
    }
  }

  /**
   * Gets the full title of the form.
   * 
   * @return The full title.
   */
  public String getFullTitle() {
    // Unlike getTitle, this ignores any explicitly set title and always asks the configuration.
    if (getCodeForVisual() == null) {
      return "#err";
    } else {
      return WSConfig.getFullTitle(WSBundleConstants.GID_FORMS_INFO, getCodeForVisual());
    }
  }

  /**
   * Gets the description of the form.
   * 
   * @return The description.
   */
  public String getDescription() {
    WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, getCodeForVisual());
    if (ls != null) {
      return ls.getDescription();
    } else {
      // "#err" marks a form without a language setting, the same marker that getTitle uses.
      return "#err";
    }
  }

  /**
   * Gets the icon of the form.
   * 
   * @return The icon, or null if none.
   */
  public Icon getIcon() {
    WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, getCodeForVisual());
    // The icon is returned only when an icon file name is configured. Otherwise the result is
    // null.
    if (ls != null && ls.getIconFileName() != null) {
      return ls.getIcon();
    } else {
      return null;
    }
  }

  /**
   * Gets the file name of the icon of the form.
   * 
   * @return The file name, or null if none.
   */
  public String getIconFileName() {
    WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, getCodeForVisual());
    if (ls != null && ls.getIconFileName() != null) {
      return ls.getIconFileName();
    } else {
      return null;
    }
  }

  /**
   * Returns the mnemonic of command.
   * 
   * @return The Mnemonic. -1 if no language setting was found
   */
  public int getMnemonic() {
    WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, getCodeForVisual());
    if (ls != null) {
      return ls.getMnemonic();
    } else {
      return -1;
    }
  }

  /**
   * Gets the KeyStroke for the form.
   * 
   * @return The KeyStroke or null, if no KeyStroke was found.
   */
  public KeyStroke getAccelerator() {
    WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, getCodeForVisual());
    // Both the key and the modifier must be present. If either is missing, no accelerator is
    // returned.
    if (ls != null && ls.getAcceleratorKey() != null && ls.getAcceleratorModifier() != null) {
      return ls.getAccelerator();
    } else {
      return null;
    }
  }

  /**
   * Gets the Id of the superModul.
   * 
   * @return the Id
   */
  public int getSuperModulId() {
    return superModulId;
  }

  /**
   * Gets the name of the modul.
   * 
   * @return The name.
   */
  public String getModul() {
    return modul;
  }

  /**
   * Checks if a new Value-Object(= new Entry) can be created with this form.
   * 
   * @return True, if a new Value-Object can be created.
   */
  public boolean isCreateable() {
    // While WSUIUtil.testEditableAll is on, this returns true whatever was set. The same override
    // applies to isEditable and isDeleteable.
    return bCreateable || WSUIUtil.testEditableAll;
  }

  /**
   * Sets or unsets the flag "Createable" for the form.
   * 
   * @param b The value of the flag. True to set.
   */
  public void setCreateable(boolean b) {
    if (bCreateable != b) {
      bCreateable = b;
    }
  }

  /**
   * Checks if the current Value-Object can be edited.
   * 
   * @return True, if the current Value-Object can be edited.
   */
  public boolean isEditable() {
    return bEditable || WSUIUtil.testEditableAll;
  }

  /**
   * Sets or unsets the flag "Editable" for the form.
   * 
   * @param b The value of the flag. True to set.
   */
  public void setEditable(boolean b) {
    if (bEditable != b) {
      bEditable = b;
    }
  }

  /**
   * Checks if an Value-Object can be deleted with this form.
   * 
   * @return True, if an Value-Object can be deleted.
   */
  public boolean isDeleteable() {
    return bDeleteable || WSUIUtil.testEditableAll;
  }

  /**
   * Sets or unsets the flag "Deleteable" for the form.
   * 
   * @param b The value of the flag. True to set.
   */
  public void setDeleteable(boolean b) {
    if (bDeleteable != b) {
      bDeleteable = b;
    }
  }

  /**
   * Checks if the form is relevant.
   * 
   * @return True, if the form is relevant.
   */
  public boolean isRelevant() {
    return relevant;
  }

  /**
   * Sets or unsets the relevant flag.
   * 
   * @param b The value of the flag. True to set.
   */
  public void setRelevant(boolean b) {
    if (relevant != b) {
      relevant = b;
    }
  }

  /**
   * Gets the name of the class of the Value-Object.
   * 
   * @return The name.
   */
  public String getVoClassName() {
    return voClassName;
  }

  /**
   * Sets the name of the class of the Value-Object.
   * 
   * @param voClassName The Name.
   */
  public void setVoClassName(String voClassName) {
    this.voClassName = voClassName;
  }

  /**
   * Gets the class of the Value-Object.
   * 
   * @return The class.
   */
  public Class getVoClass() {
    Class voClass;
    try {
      voClass = Class.forName(voClassName);
    } catch (ClassNotFoundException e) {
      // A missing class surfaces as NullPointerException carrying the class name, not as
      // ClassNotFoundException. A null voClassName also ends in NullPointerException, from
      // Class.forName.
      throw new NullPointerException("Class for " + this.voClassName + " not found");
    }
    return voClass;
  }

  /**
   * Gets the name of the class of the BL-Object for the Value-Object.
   * 
   * @return The name.
   */
  public String getBlClassName() {
    return blClassName;
  }

  /**
   * Sets the name of the class of the BL-Object for the Value-Object.
   * 
   * @param blClassName The Name.
   */
  public void setBlClassName(String blClassName) {
    this.blClassName = blClassName;
  }

  /**
   * Gets the Name of the default form (Browser or Editor) for the Value-Object.
   * 
   * @return The name.
   */
  public String getDefaultFormClassName() {
    return defaultFormClassName;
  }

  /**
   * Sets the Name of the default form (Browser or Editor)
   * 
   * @param defaultFormClassName The name.
   */
  public void setDefaultFormClassName(String defaultFormClassName) {
    this.defaultFormClassName = defaultFormClassName;
  }

  /**
   * Gets the Name of the browser form for the Value-Object.
   * 
   * @return The name.
   */
  public String getBrowserFormClassName() {
    return browserFormClassName;
  }

  /**
   * Sets the Name of the browser form for the Value-Object.
   * 
   * @param browserFormClassName The name.
   */
  public void setBrowserFormClassName(String browserFormClassName) {
    this.browserFormClassName = browserFormClassName;
  }

  /**
   * Gets the Name of the editor form for the Value-Object.
   * 
   * @return The name.
   */
  public String getEditorFormClassName() {
    return editorFormClassName;
  }

  /**
   * Sets the Name of the editor form for the Value-Object.
   * 
   * @param editorFormClassName The name.
   */
  public void setEditorFormClassName(String editorFormClassName) {
    this.editorFormClassName = editorFormClassName;
  }

  //
  // NAVIG
  //

  /**
   * Gets the id of the parent of this form in navigation.
   * 
   * @return The index of ParentItem, or -1 if none.
   */
  public int getNavigParentId() {
    return navigParentId;
  }

  /**
   * Checks whether the form is a category in navigation.
   * 
   * @return True, if it is a category.
   */
  public boolean isNavigCategory() {
    return bNavigCategory;
  }

  /**
   * Checks whether the form has to be visible in navigation.
   * 
   * @return True, if it is visible.
   */
  public boolean isNavigVisible() {
    return bNavigVisible;
  }

  /**
   * Checks whether the the root of this form in navigation is the navig-root.
   * 
   * @return True, if the form leads to the root.
   */
  public boolean hasNavigRoot() {
    // This walks the parent chain until it finds id 0. A cycle of parents without id 0 would
    // recurse until StackOverflowError, so the chain must stay acyclic. hasDesktopRoot and
    // hasMenuRoot follow the same rule.
    return (id == 0 || (navigParent != null && navigParent.hasNavigRoot()));
  }

  /**
   * Gets the parent of the form in navigation.
   * 
   * @return The parent.
   */
  public WSFormInfo getNavigParent() {
    return navigParent;
  }

  /**
   * Sets the parent of the form in navigation.
   * 
   * @param formInfo The parent.
   */
  public void setNavigParent(WSFormInfo formInfo) {
    this.navigParent = formInfo;
  }

  /**
   * Adds a child to the list of childs in navigation.
   * 
   * @param subFormInfo The new child.
   */
  public void addNavigChild(WSFormInfo subFormInfo) {
    // This does not set the child's navigParent. Callers set both sides with setNavigParent.
    // Duplicates are not rejected. The same applies to addDesktopChild and addMenuChild.
    navigNodeList.add(subFormInfo);
  }

  /**
   * Gets the list of children in navigation.
   * 
   * @return List of children.
   */
  public ArrayList<WSFormInfo> getNavigChilds() {
    // Returns the live list, so changes made by the caller alter this node's children directly.
    return navigNodeList;
  }

  //
  // DESKTOP
  //

  /**
   * Gets the id of the parent of this form on desktop.
   * 
   * @return The index of ParentItem, or -1 if none.
   */
  public int getDesktopParentId() {
    return desktopParentId;
  }

  /**
   * Checks whether the form is a category on desktop.
   * 
   * @return True, if it is a category.
   */
  public boolean isDesktopCategory() {
    return bDesktopCategory;
  }

  /**
   * Checks whether the form has to be visible on desktop.
   * 
   * @return True, if it is visible.
   */
  public boolean isDesktopVisible() {
    return bDesktopVisible;
  }

  /**
   * Checks whether the the root of this form on desktop is the desktop-root.
   * 
   * @return True, if the form leads to the root.
   */
  public boolean hasDesktopRoot() {
    return (id == 0 || (desktopParent != null && desktopParent.hasDesktopRoot()));
  }

  /**
   * Gets the parent of the form on desktop.
   * 
   * @return The parent.
   */
  public WSFormInfo getDesktopParent() {
    return desktopParent;
  }

  /**
   * Sets the parent of the form on desktop.
   * 
   * @param formInfo The parent.
   */
  public void setDesktopParent(WSFormInfo formInfo) {
    this.desktopParent = formInfo;
  }

  /**
   * Adds a child to the list of children on desktop.
   * 
   * @param subFormInfo The new child.
   */
  public void addDesktopChild(WSFormInfo subFormInfo) {
    desktopNodeList.add(subFormInfo);
  }

  /**
   * Gets the list of children on desktop.
   * 
   * @return List of children.
   */
  public ArrayList<WSFormInfo> getDesktopChilds() {
    return desktopNodeList;
  }

  //
  // MENU
  //

  /**
   * Gets the id of the parent of this form in menu.
   * 
   * @return The index of ParentItem, or -1 if none.
   */
  public int getMenuParentId() {
    return menuParentId;
  }

  /**
   * Checks whether the form is a category in menu.
   * 
   * @return True, if it is a category.
   */
  public boolean isMenuCategory() {
    return bMenuCategory;
  }

  /**
   * Checks whether the form has to be visible in menu.
   * 
   * @return True, if it is visible.
   */
  public boolean isMenuVisible() {
    return bMenuVisible;
  }

  /**
   * Checks whether the the root of this form in menu is the menu-root.
   * 
   * @return True, if the form leads to the root.
   */
  public boolean hasMenuRoot() {
    return (id == 0 || (menuParent != null && menuParent.hasMenuRoot()));
  }

  /**
   * Gets the parent of the form in menu.
   * 
   * @return The parent.
   */
  public WSFormInfo getMenuParent() {
    return menuParent;
  }

  /**
   * Sets the parent of the form in menu.
   * 
   * @param formInfo The parent.
   */
  public void setMenuParent(WSFormInfo formInfo) {
    this.menuParent = formInfo;
  }

  /**
   * Adds a child to the list of childs in menu.
   * 
   * @param subFormInfo The new child.
   */
  public void addMenuChild(WSFormInfo subFormInfo) {
    menuNodeList.add(subFormInfo);
  }

  /**
   * Gets the list of children in menu.
   * 
   * @return List of children.
   */
  public ArrayList<WSFormInfo> getMenuChilds() {
    return menuNodeList;
  }

  /**
   * Gets the type of the action this form has in menu.
   * 
   * @return The action type.
   */
  public int getDefinedMenuActionType() {
    return definedMenuActionType;
  }

  /**
   * Sets the action type this form has in menu.
   * 
   * @param definedMenuActionType The action type.
   */
  public void setDefinedMenuActionType(int definedMenuActionType) {
    this.definedMenuActionType = definedMenuActionType;
  }

  /**
   * Gets the action defined by the user for this form in menu.
   * 
   * @return The action.
   */
  public Action getUserMenuAction() {
    return userMenuAction;
  }

  /**
   * Sets the user-defined menu action for this form.
   * 
   * @param userMenuAction The action.
   */
  public void setUserMenuAction(Action userMenuAction) {
    this.userMenuAction = userMenuAction;
  }

  /**
   * Gets the desktop browser menu action.
   * 
   * @return The action.
   */
  public Action getDesktopBrowserMenuAction() {
    return desktopBrowserMenuAction;
  }

  /**
   * Sets the desktop browser menu action.
   * 
   * @param menuAction The action.
   */
  public void setDesktopBrowserMenuAction(Action menuAction) {
    this.desktopBrowserMenuAction = menuAction;
  }

  /**
   * Checks whether the form should be launched with the Browser on the desktop.
   * 
   * @return True, if on the Desktop should be launch the Browser.
   */
  public boolean isLaunchBrowser() {
    return bLaunchBrowser;
  }

  /**
   * Sets the boolean value to launch the Browser or Editor on the Desktop.
   * 
   * @param bLaunchBrowser True, if on the Desktop should be launch the Browser.
   */
  public void setLaunchBrowser(boolean bLaunchBrowser) {
    this.bLaunchBrowser = bLaunchBrowser;
  }

  /**
   * Gets the class name of the Demo-Project Class.
   * 
   * @return The class name.
   */
  public String getDemoProjectClassName() {
    return demoProjectClassName;
  }

  /**
   * Sets the class name of the Demo-Project Class.
   * 
   * @param demoProjectClassName The class name.
   */
  public void setDemoProjectClassName(String demoProjectClassName) {
    this.demoProjectClassName = demoProjectClassName;
  }

  /**
   * Gets the class name of the Test-Project Class.
   * 
   * @return The class name.
   */
  public String getTestProjectClassName() {
    return testProjectClassName;
  }

  /**
   * Sets the class name of the Test-Project Class.
   * 
   * @param testProjectClassName The class name.
   */
  public void setTestProjectClassName(String testProjectClassName) {
    this.testProjectClassName = testProjectClassName;
  }

  /**
   * Creates the project for this form as demo.
   * 
   * @return The project.
   */
  public WSProject createDemoProject() throws WSBusinessRTException {
    return createProject(demoProjectClassName);
  }

  /**
   * Creates the project for this form as test.
   * 
   * @return The project.
   */
  public WSProject createTestProject() throws WSBusinessRTException {
    return createProject(testProjectClassName);
  }

  /**
   * Creates the project by calling the static method createProject of the given class.
   * 
   * @return The project.
   */
  private WSProject createProject(String projectClassName) throws WSBusinessRTException {
    // The project class must expose a public, static, no-argument createProject, because getMethod
    // finds only public methods and invoke is given a null receiver.
    Class[] NO_PARAMETERS = new Class[0];
    Object[] NO_ARGUMENTS = new Object[0];

    WSProject project = null;
    Class projectClass;
    Method method;

    try {
      // A null class name throws NullPointerException from Class.forName. It is not wrapped,
      // because only the exceptions listed below are caught.
      projectClass = Class.forName(projectClassName);

      method = projectClass.getMethod("createProject", NO_PARAMETERS);

      // A non-static createProject would make invoke throw NullPointerException. A result that is
      // not a WSProject throws ClassCastException. Neither is wrapped, and a null result is
      // returned as null.
      project = (WSProject) method.invoke(null, NO_ARGUMENTS);
    } catch (ClassNotFoundException e) {
      throw new WSBusinessRTException("ClassNotFoundException:\n" + e.getMessage(), e);
    } catch (NoSuchMethodException e) {
      throw new WSBusinessRTException("NoSuchMethodException:\n" + e.getMessage(), e);
    } catch (IllegalAccessException e) {
      // An IllegalAccessException usually has no cause, hence the null guard before reading its
      // message.
      throw new WSBusinessRTException("IllegalAccessException:\n'" + e.getMessage()
          + "'\ncaused by: \n'" + (e.getCause() != null ? e.getCause().getMessage() : null) + "'", e);
    } catch (InvocationTargetException e) {
      // The cause here is the exception thrown inside createProject. If its message is null, the
      // text reads 'null'.
      throw new WSBusinessRTException("InvocationTargetException:\n'" + e.getMessage()
          + "'\ncaused by: \n'" + e.getCause().getMessage() + "'", e);
    }

    return project;
  }
}
