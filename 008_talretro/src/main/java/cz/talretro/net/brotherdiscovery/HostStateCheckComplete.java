package cz.talretro.net.brotherdiscovery;

/**
 * Receives the result of an asynchronous host state check.
 */
public interface HostStateCheckComplete
{
  void updateHostState(HostState hostState);
}
