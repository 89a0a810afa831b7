package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Code tables of transport (shipping) services: imported from a file and read by name.
 */
public interface DopravaProvider {

    void importFile(FileInputStream fis) throws IOException, WSBusinessException;

    String loadCis(String name) throws WSBusinessException;
}
