package cz.talretro.api;

/**
 * Common contract of the evidence types (EvidenceType, VirtualEvidenceType, ActionEvidenceType):
 * the URL path of the evidence in Czech and English, its alias paths and the class of its
 * resource.
 */
public interface EvidenceTypeContract {

    String getPath();

    String getPathEn();

    String[] getAliasPaths();

    String getResourceClass();
}
