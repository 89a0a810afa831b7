/*
 * Immutable parameter object that can only be built through its Builder: chained setters collect
 * values, and build copies them into final fields. The three string lists are exposed read-only.
 * Any field the caller never sets keeps its Java default: 0 for rok and mesic, false for the
 * flags, and null for typPodani and hlavPodaniId.
 */
package cz.talretro.api;

import java.util.Collections;
import java.util.List;

public final class JmhzRequest {

  private final int rok;
  private final int mesic;
  private final String typPodani;
  private final List<String> pracPomRadne;
  private final List<String> pracPomOpravne;
  private final List<String> pracPomStorno;
  private final Integer hlavPodaniId;
  private final boolean skipValidations;
  private final boolean skipSpChecks;
  private final boolean skipXsd;
  private final boolean ulozit;

  /**
   * Private, so instances come only from Builder.build; there are no range checks, so rok and
   * mesic are stored as given, including 0.
   */
  private JmhzRequest(Builder builder) {
    this.rok = builder.rok;
    this.mesic = builder.mesic;
    this.typPodani = builder.typPodani;
    this.pracPomRadne = unmod(builder.pracPomRadne);
    this.pracPomOpravne = unmod(builder.pracPomOpravne);
    this.pracPomStorno = unmod(builder.pracPomStorno);
    this.hlavPodaniId = builder.hlavPodaniId;
    this.skipValidations = builder.skipValidations;
    this.skipSpChecks = builder.skipSpChecks;
    this.skipXsd = builder.skipXsd;
    this.ulozit = builder.ulozit;
  }

  /**
   * Null becomes an empty list, so the list getters never return null. Otherwise the list is
   * wrapped, not copied: later changes to the caller's list show through, while writes through a
   * getter throw UnsupportedOperationException.
   */
  private static List<String> unmod(List<String> list) {
    return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
  }

  public static Builder builder() {
    return new Builder();
  }

  public int getRok() {
    return rok;
  }

  public int getMesic() {
    return mesic;
  }

  public String getTypPodani() {
    return typPodani;
  }

  public List<String> getPracPomRadne() {
    return pracPomRadne;
  }

  public List<String> getPracPomOpravne() {
    return pracPomOpravne;
  }

  public List<String> getPracPomStorno() {
    return pracPomStorno;
  }

  public Integer getHlavPodaniId() {
    return hlavPodaniId;
  }

  public boolean isSkipValidations() {
    return skipValidations;
  }

  public boolean isSkipSpChecks() {
    return skipSpChecks;
  }

  public boolean isSkipXsd() {
    return skipXsd;
  }

  public boolean isUlozit() {
    return ulozit;
  }

  /**
   * Mutable and not synchronized; build can be called more than once, and each built request
   * shares the builder's list references.
   */
  public static final class Builder {
    private int rok;
    private int mesic;
    private String typPodani;
    private List<String> pracPomRadne;
    private List<String> pracPomOpravne;
    private List<String> pracPomStorno;
    private Integer hlavPodaniId;
    private boolean skipValidations;
    private boolean skipSpChecks;
    private boolean skipXsd;
    private boolean ulozit;

    public Builder rok(int rok) {
      this.rok = rok;
      return this;
    }

    public Builder mesic(int mesic) {
      this.mesic = mesic;
      return this;
    }

    public Builder typPodani(String typPodani) {
      this.typPodani = typPodani;
      return this;
    }

    public Builder pracPomRadne(List<String> pracPomRadne) {
      this.pracPomRadne = pracPomRadne;
      return this;
    }

    public Builder pracPomOpravne(List<String> pracPomOpravne) {
      this.pracPomOpravne = pracPomOpravne;
      return this;
    }

    public Builder pracPomStorno(List<String> pracPomStorno) {
      this.pracPomStorno = pracPomStorno;
      return this;
    }

    public Builder hlavPodaniId(Integer hlavPodaniId) {
      this.hlavPodaniId = hlavPodaniId;
      return this;
    }

    public Builder skipValidations(boolean skipValidations) {
      this.skipValidations = skipValidations;
      return this;
    }

    public Builder skipSpChecks(boolean skipSpChecks) {
      this.skipSpChecks = skipSpChecks;
      return this;
    }

    public Builder skipXsd(boolean skipXsd) {
      this.skipXsd = skipXsd;
      return this;
    }

    public Builder ulozit(boolean ulozit) {
      this.ulozit = ulozit;
      return this;
    }

    /**
     * Creates a new request from the builder's current values; later setter calls do not change
     * requests already built, except through those shared lists.
     */
    public JmhzRequest build() {
      return new JmhzRequest(this);
    }
  }
}
