/*
 * Business logic for ActClenstvi membership records on top of UctoBLImpl. It supplies
 * ActClenstviAccessor as the accessor and adds post-validation hooks for the actSkupina and
 * typRoleK properties. When the group changes, its typRoleK is copied onto the membership, so the
 * role type follows the chosen group.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.ActClenstvi;
import cz.talretro.vo.w.ActSkupina;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActClenstviBLImpl extends UctoBLImpl<ActClenstvi> {
  
  private static final Logger LOG = LoggerFactory.getLogger(ActClenstviBLImpl.class);
  private static final Class<ActClenstvi> VO_CLAZZ = ActClenstvi.class;

  public ActClenstviBLImpl (WSSessionManager sessionManager){
    super(VO_CLAZZ,sessionManager);
  }

  @Override
  public UctoAccessor<ActClenstvi> createAccessor(){
    return new ActClenstviAccessor(this);
  }

  public void postValActSkupina(ActClenstvi actClenstvi, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
    final String propName = "actSkupina";
    final ActSkupina actSkupina = (ActSkupina) newPropState.getValue();
    // Copies only when both the group and its role type are non-null, so clearing the group or
    // choosing one without a role type leaves the current typRoleK as it was.
    if (actSkupina != null && actSkupina.getTypRoleK() != null) {
      actClenstvi.setTypRoleK(actSkupina.getTypRoleK());
    }
    // Reported as OK in every case, so this hook never rejects a group.
    fireOkPostValidationResult(propName);
  }
  
  public void postValTypRoleK(ActClenstvi actClenstvi, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
    final String propName = "typRoleK";
    
    newPropState.stringValue();
    
    // Always reports OK for typRoleK, because nothing in this hook rejects the value.
    fireOkPostValidationResult(propName);        
  }


  
}//End::ActClenstviBLImpl
