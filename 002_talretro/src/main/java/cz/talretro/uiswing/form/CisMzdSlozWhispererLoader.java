/*
 * Produces whisperer suggestions for typed text. It builds a BL for the loader's form and adds
 * property filters for the working flag, the group codes and the type code. It then reads one page
 * of matching shortcuts and wraps each one as an item. Blank text and failures give an empty list;
 * DAO errors are logged, and runtime errors are rethrown only in test-exception mode.
 */
package cz.talretro.uiswing.form;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSVoShortCut;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CisMzdSlozWhispererLoader extends WSVOWhisperer.VOWhispererLoader {

  private static final Logger LOG = LoggerFactory.getLogger(CisMzdSlozWhispererLoader.class);

  /**
   * A null or empty array applies no group restriction.
   */
  private String[] skupSlozK;
  private String typSlozK;

  public CisMzdSlozWhispererLoader(String[] skupSlozK, String typSlozK) {
    this.skupSlozK = skupSlozK;
    this.typSlozK = typSlozK;
  }

  public List<WSWhisperer.WhispererItem> readAdepts(String text, int startIndex, int pageSize) {
    // Blank input returns at once, without creating a BL.
    if (WSValidationUtil.isBlank(text)) {
      return new ArrayList<WSWhisperer.WhispererItem>();
    }
    // try-with-resources closes the BL after every call, including when it fails.
    try (WSValueObjectBL voBL = WSBLFactory.createBL(getFormId(), null, getProject())) {
      if (!WSUIUtil.TEST) {
        // Outside TEST mode, rows with pracovni true are hidden; in TEST mode they are offered
        // too.
        voBL.putPropertyFilter("pracovni", WSFilters.eq("pracovni", false));
      }
      if (skupSlozK != null && skupSlozK.length > 0) {
        voBL.putPropertyFilter("skupSlozkyK", WSFilters.in("skupSlozkyK", skupSlozK));
      }
      if (typSlozK != null) {
        voBL.putPropertyFilter("typSlozkyK", WSFilters.eq("typSlozkyK", typSlozK));
      } else {
        voBL.putPropertyFilter("typSlozkyK", WSFilters.ne("typSlozkyK", "typSlozky.vypocet"));
      }
      List<WSWhisperer.WhispererItem> items = new ArrayList<WSWhisperer.WhispererItem>();
      List<WSVoShortCut> scItems = voBL.findSuitableRows(text, startIndex, pageSize);
      for (WSVoShortCut shortCut : scItems) {
          WSWhisperer.WhispererItem item = createWhispererItem(shortCut, text);
        items.add(item);
      }
      return items;
    } catch (WSDaoException ex) {
      LOG.error(ex.getMessage());
      return new ArrayList<WSWhisperer.WhispererItem>();
    } catch (RuntimeException ex) {
      // Outside test-exception mode, runtime errors are swallowed without logging and the
      // whisperer shows nothing.
      if (WSUIUtil.testExceptions) {
        throw ex;
      }
      return new ArrayList<WSWhisperer.WhispererItem>();
    }
  }
}
