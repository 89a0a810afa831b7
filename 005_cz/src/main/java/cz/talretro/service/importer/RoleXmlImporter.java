/*
 * Imports roles from XML, with extra handling for the parent role and the pristPrava set of access
 * rights. importValueObject refuses a parent change on an already saved role and then lets the
 * role logic fill the standard role from the new parent. pristPrava is added to the imported
 * properties, resolved to the access-right logic by getVoBLForSet, and read by a
 * PristPravoXmlImporter bound to the master role; importSet uses the resolved logic to decide when
 * the dedicated set import runs.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.PristPravoBLImpl;
import cz.talretro.service.w.impl.RoleBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Role;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * XML importer role se zabudovanou speciální logikou pro standardní role.
 */
public class RoleXmlImporter extends UctoXmlImporter<Role> {

  private static final Logger LOG = LoggerFactory.getLogger(RoleXmlImporter.class);


  public RoleXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
    super(logika, ctx);
  }

  /**
   * Přidat property {@code pristPrava}.
   */
  @Override
  public void modifyImportedPropertiesList(List<String> result) {
    super.modifyImportedPropertiesList(result);
    result.add("pristPrava");
  }

  @Override
  protected WSValueObject importValueObject(Role valueObject, String propertyName, WSValueObject propertyValue, Element voElem) throws WSBusinessException {
    // The cast assumes this importer is built with role logic; any other logic fails here with
    // ClassCastException.
    RoleBLImpl roleBL = (RoleBLImpl) logika();
    // Read before the inherited import, which may store the new value, so the check below compares
    // against the parent the role had before this element.
    Role otecRole = valueObject.getOtecRole();
    WSValueObject subVo = super.importValueObject(valueObject, propertyName, propertyValue, voElem);

    if ("otecRole".equals(propertyName)) {
      // Only persisted roles are locked, so a new role may get any parent. The comparison ignores
      // version, so the same parent at a newer version still passes.
      if (valueObject.isPersistent() && !WSValueObject.equalsIgnoreVersion(subVo, otecRole)) {
        throw new WSBusinessException(roleBL.getMessage("roleOtcovskaRoleNelzeMenitNaUlozenemZaznamu", "Nadřazená role nelze měnit na uloženém záznamu."));
      }
      // Reached for new roles and for saved roles whose parent is unchanged.
      roleBL.fillStandardRole(valueObject, (Role) subVo);
    }
    return subVo;
  }

  /**
   * Vrátit PristPravoBLImpl pro {@code pristPrava}.
   */
  @Override
  public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
    if ("pristPrava".equals(propertyName)) {
      return (PristPravoBLImpl) logika().getVoBL(UctoFormConstants.PRIST_PRAVA_ID);
    }
    return super.getVoBLForSet(propertyName);
  }

  /**
   * Vrátit subimporter pro {@code pristPrava}.
   */
  @Override
  public XmlImporter createSetXmlImporter(Role masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
    if ("pristPrava".equals(propertyName)) {
      return new PristPravoXmlImporter(setVoBL, ctx, masterVo);
    }
    return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
  }

  /**
   * Zvláštní běh importu polí {@code pristPrava}.
   */
  @Override
  protected void importSet(Role masterVo, String propertyName, Element itemElement) throws WSBusinessException {
    WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
    // The four-argument set import runs only when the resolved logic is PristPravoBLImpl, which
    // getVoBLForSet returns for pristPrava; the inherited import still runs afterwards in every
    // case.
    if (voBLForSet instanceof PristPravoBLImpl) {
      PristPravoBLImpl pristPravoBL = (PristPravoBLImpl) voBLForSet;
      importSet(itemElement, masterVo, propertyName, pristPravoBL);
    }
    super.importSet(masterVo, propertyName, itemElement);
  }
}
