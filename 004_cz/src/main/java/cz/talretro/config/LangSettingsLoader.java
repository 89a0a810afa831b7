/*
 * Contract for building a WSLangSettingBL from language settings read either from an input stream
 * or from a file.
 */
package cz.talretro.config;

import cz.talretro.WSApplicationException;

import java.io.File;
import java.io.InputStream;

public interface LangSettingsLoader {

   WSLangSettingBL loadSettings(InputStream is) throws WSApplicationException;

   WSLangSettingBL loadSettings(File file) throws WSApplicationException;

}
