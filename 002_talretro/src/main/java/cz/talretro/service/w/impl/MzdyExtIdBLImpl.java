package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.vo.w.MzdyExtId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the service for managing ExternalIdentificationValueObjects.
 */
public class MzdyExtIdBLImpl extends MzdyBLImpl<MzdyExtId> //
{

  /** The logger. */
  private static final Logger LOG = LoggerFactory.getLogger(MzdyExtIdBLImpl.class);

  /** The class of the value objects the instance handles. */
  private static final Class<MzdyExtId> VO_CLAZZ = MzdyExtId.class;

  /**
   * Constructor of the business logic implementation.
   *
   * @param sessionManager session manager
   */
  public MzdyExtIdBLImpl(WSSessionManager sessionManager) {
    // The generic base class is bound to MzdyExtId through this fixed class constant, so each
    // instance handles only that value-object type.
    super(VO_CLAZZ, sessionManager);
  }
}
