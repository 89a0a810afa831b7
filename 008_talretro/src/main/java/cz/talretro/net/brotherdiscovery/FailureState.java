package cz.talretro.net.brotherdiscovery;

/**
 * Outcome of one status check of a host.
 */
public enum FailureState
{
  OK,
  VERSION_MISMATCH,
  WRONG_RESPONSE,
  CONNECT_FAILURE,
  PARSING_XML,
  TIMEOUT,
  EXCEPTION
}
