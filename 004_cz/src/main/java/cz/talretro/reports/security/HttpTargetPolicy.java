package cz.talretro.reports.security;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.xbill.DNS.Address;

/**
 * HTTP(S) target policy for report resources. Hosts matching the configurable denylist
 * ({@code cz.talretro.report.image.host.denylist}) are denied. Every resolved address is checked
 * against the internal ranges (loopback, site-local, link-local, any-local, unique-local,
 * Carrier-Grade NAT, benchmarking, IETF assignments, Class E, multicast, ...), so a name resolving
 * to an internal address is denied too, including the NAT64 ({@code 64:ff9b::/96}) and
 * IPv4-compatible ({@code ::/96}) IPv6 encodings of internal IPv4 addresses. IPv6 literals and hosts
 * with a purely numeric last label (IPv4 literals in any inet_aton form) are denied.
 */
final class HttpTargetPolicy {

  /** IPv4 ranges denied on top of the {@link InetAddress} flag checks (Carrier-Grade NAT, ...). */
  private static final String[] DENIED_IPV4_RANGES = {
    "100.64.0.0/10", // CGNAT
    "192.0.0.0/24", // IETF protocol assignments
    "198.18.0.0/15", // benchmarking
    "192.88.99.0/24", // deprecated 6to4 relay anycast
    "240.0.0.0/4" // Class E
  };

  /** IPv4 prefixes embedded in IPv6 addresses that java.net does not unwrap by itself. */
  private static final String[] EMBEDDED_IPV4_PREFIXES = {
    "64:ff9b::/96", // NAT64 (RFC6052): v4 host bits = last 32 bits
    "::/96" // deprecated IPv4-compatible addresses: v4 host bits = last 32 bits
  };

  /** Resolves a host to its addresses. */
  @FunctionalInterface
  interface HostResolver {
    InetAddress[] resolve(String host) throws UnknownHostException;
  }

  private final Set<String> deniedHosts;
  private final HostResolver resolver;

  /** Reads the denylist from {@code cz.talretro.report.image.host.denylist} (CSV of host fragments). */
  static HttpTargetPolicy from(String denylistCsv) {
    Set<String> denied = new HashSet<>();
    // A null CSV gives an empty denylist, which leaves only the literal and address checks.
    // Entries are trimmed and lowercased, and empty entries are dropped.
    if (denylistCsv != null) {
      for (String entry : denylistCsv.split(",")) {
        String trimmed = entry.trim();
        if (!trimmed.isEmpty()) {
          denied.add(trimmed.toLowerCase(Locale.ROOT));
        }
      }
    }
    return new HttpTargetPolicy(denied, InetAddress::getAllByName);
  }

  /**
   * from() uses InetAddress.getAllByName. This constructor accepts any resolver and keeps the
   * given set as it is.
   */
  HttpTargetPolicy(Set<String> deniedHosts, HostResolver resolver) {
    this.deniedHosts = deniedHosts;
    this.resolver = resolver;
  }

  /**
   * Verifies that the HTTP(S) {@code location} names a host that is not on the denylist and that
   * every address it resolves to is public.
   *
   * @throws ReportResourceDeniedException when the location is denied
   */
  void check(String location) {
    String host;
    try {
      host = new URL(location.trim()).getHost();
    } catch (MalformedURLException ex) {
      throw new ReportResourceDeniedException(location);
    }
    if (host == null || host.isEmpty()) {
      throw new ReportResourceDeniedException(location);
    }

    // getHost() keeps the brackets of an IPv6 literal, as in "[::1]", so they are stripped before
    // the colon test. The lowercase form also matches the lowercased denylist entries and the
    // lowercase hex pattern.
    String normalized = host.replace("[", "").replace("]", "").toLowerCase(Locale.ROOT);
    if (normalized.indexOf(':') >= 0 || isNumericIpLiteral(normalized)) {
      // IP literals (IPv6, or a numeric last label as in the inet_aton forms) are denied outright.
      throw new ReportResourceDeniedException(location);
    }

    for (String denied : deniedHosts) {
      // This is a substring match, so the fragment "corp" denies both "corp.example" and
      // "mycorporation.com".
      if (normalized.contains(denied)) {
        throw new ReportResourceDeniedException(location);
      }
    }

    // The original host is resolved, not the lowercased one.
    checkResolvedAddresses(location, host);
  }

  /**
   * Successfully resolved names must point at public addresses only. This also catches wildcard DNS
   * names such as 127.0.0.1.nip.io. A host that cannot be resolved is denied.
   */
  private void checkResolvedAddresses(String location, String host) {
    InetAddress[] addresses;
    try {
      addresses = resolver.resolve(host);
    } catch (UnknownHostException ex) {
      throw new ReportResourceDeniedException(location);
    }
    // A null or empty answer is treated the same as a failed lookup.
    if (addresses == null || addresses.length == 0) {
      throw new ReportResourceDeniedException(location);
    }
    // A single internal address among several is enough to deny the whole host.
    for (InetAddress address : addresses) {
      if (isInternalAddress(address)) {
        throw new ReportResourceDeniedException(location);
      }
    }
  }

  private static boolean isInternalAddress(InetAddress address) {
    if (isInternal(address)) {
      return true;
    }
    InetAddress embedded = embeddedIpv4(address);
    return embedded != null && isInternal(embedded);
  }

  private static boolean isInternal(InetAddress address) {
    if (address.isLoopbackAddress()
        || address.isLinkLocalAddress()
        || address.isSiteLocalAddress()
        || address.isAnyLocalAddress()
        || address.isMulticastAddress()) {
      return true;
    }

    byte[] bytes = address.getAddress();
    // A 16-byte address is tested here only against fc00::/7, and the IPv4 ranges below apply only
    // to 4-byte addresses. Example: fd12:: has first byte 0xFD, and 0xFD & 0xFE = 0xFC, so it
    // matches.
    if (bytes.length == 16) {
      // unique-local fc00::/7
      return (bytes[0] & 0xFE) == 0xFC;
    }

    // Carrier-Grade NAT, benchmarking, IETF assignments, Class E
    for (String range : DENIED_IPV4_RANGES) {
      if (matchesRange(address, range, /* ipv4 */ 1)) {
        return true;
      }
    }
    return false;
  }

  /** Returns the IPv4 address embedded in an IPv6 address (NAT64/compatible), or null. */
  private static InetAddress embeddedIpv4(InetAddress address) {
    if (address.getAddress().length != 16) {
      return null;
    }
    for (String prefix : EMBEDDED_IPV4_PREFIXES) {
      if (matchesRange(address, prefix, /* ipv6 */ 2)) {
        try {
          // Bytes 12 to 15 are the low 32 bits that both /96 prefixes leave for the IPv4 host.
          return InetAddress.getByAddress(Arrays.copyOfRange(address.getAddress(), 12, 16));
        } catch (UnknownHostException ignored) {
          return null;
        }
      }
    }
    return null;
  }

  /** CIDR match via dnsjava (truncate once, compare two networks' raw addresses). */
  private static boolean matchesRange(InetAddress address, String range, int family) {
    int slash = range.indexOf('/');
    byte[] network = Address.toByteArray(range.substring(0, slash), family);
    int prefixLength = Integer.parseInt(range.substring(slash + 1));
    InetAddress truncated = Address.truncate(address, prefixLength);
    return Arrays.equals(truncated.getAddress(), network);
  }

  /** True when the last hostname label is numeric — in the legacy inet_aton forms, an IPv4 address. */
  private static boolean isNumericIpLiteral(String host) {
    // With no dot, the whole host is the label, so "2130706433" and "0x7f" are caught. The input
    // must already be lowercase.
    String lastLabel = host.substring(host.lastIndexOf('.') + 1);
    return lastLabel.matches("[0-9]+|0x[0-9a-f]+");
  }
}
