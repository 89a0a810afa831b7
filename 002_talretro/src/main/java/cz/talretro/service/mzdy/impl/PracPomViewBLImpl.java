/*
 * Concrete employment-view service for PracPomView that inherits all SQL building and date
 * handling from its parent unchanged.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.mzdy.PracPomView;

public class PracPomViewBLImpl extends PracPomViewAbstractBLImpl<PracPomView> {

   private static final Class VO_CLAZZ = PracPomView.class;

   public PracPomViewBLImpl(WSSessionManager sessionManager) {
      super(sessionManager, VO_CLAZZ);
   }

}
