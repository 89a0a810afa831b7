package cz.talretro.net.brotherdiscovery;

import java.util.Date;

/**
 * State of a host after a status check: the outcome, the time of the last successful check, the
 * number of failed checks, how long the check took (ms) and the last status the host reported.
 */
public class HostState
{
  public final FailureState state;
  public final Date lastSuccess;
  public final long failureCount;
  public final long duration;
  public final ExtendedStatus es;

  public HostState(FailureState state, Date lastSuccess, long failureCount, long duration, ExtendedStatus es)
  {
    this.state = state;
    this.lastSuccess = lastSuccess;
    this.failureCount = failureCount;
    this.duration = duration;
    this.es = es;
  }

  @Override
  public String toString()
  {
    return "HostState[" + state + ", lastSuccess=" + lastSuccess + ", failureCount=" + failureCount
      + ", duration=" + duration + "ms, version=" + (es != null ? es.version : null) + "]";
  }
}
