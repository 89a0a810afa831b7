/*
 * Reads templates from files under a root directory; the base loader rejects names containing '..'
 * before any path is built here.
 */
package cz.talretro.service.mail.template;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Nacitani sablon ze souboroveho systemu
 */
public final class FileTemplateLoader extends AbstractTemplateLoader {

  private static final Logger LOG = LoggerFactory.getLogger(FileTemplateLoader.class);
  /**
   * Korenovy adresar sablon
   */
  private final File rootDirectory;

  public FileTemplateLoader(File rootDirectory) {
    // A missing root only logs a warning; construction still succeeds.
    if (!rootDirectory.isDirectory()) {
      LOG.warn("Directory '" + rootDirectory + "' doesn't exist");
    }
    this.rootDirectory = rootDirectory;
  }

  @Override
  protected InputStream getInputStream(String fileName) {
    File templateFile = new File(rootDirectory, fileName);
    try {
      return new FileInputStream(templateFile);
    } catch (FileNotFoundException e) {
      return null;
    }
  }
}
