/*
 * Reads a delimited text file as UTF-8 and turns each non-blank line into a list of field strings.
 * Fields are split on one separator character, which defaults to a semicolon. importDocument
 * drives the read and passes every line to zpracujRadku, keeping only the rows it returns.
 */
package cz.talretro.exportimport;

import cz.talretro.service.WSBusinessException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleCsvImporter implements WSImporter {

    private static final Logger LOG = LoggerFactory.getLogger(SimpleCsvImporter.class);
    private char splitChar;
    private String fileName;

    public SimpleCsvImporter(String fileName) {
        this(fileName, ';');
    }

    public SimpleCsvImporter(String fileName, char splitChar) {
        this.fileName = fileName;
        this.splitChar = splitChar;
    }

    /**
     * Returns null for an empty or whitespace-only line so the caller skips it. String.split drops
     * trailing empty fields, so "a;;b;;" gives [a, "", b].
     */
    private List<String> zpracujRadku(String radka) {
        if (radka.trim().length() == 0) {
            return null;
        }
        // oddělovač je brán doslovně, ne jako regulární výraz
        String[] data = radka.split(Pattern.quote(Character.toString(splitChar)));
        List<String> dataList = new ArrayList<>();
        for (String string : data) {
            dataList.add(string);
        }
        return dataList;
    }

    @Override
    public Collection<List<String>> importDocument() throws WSBusinessException {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName),
                StandardCharsets.UTF_8))) {
            List<List<String>> data = new ArrayList<>();
            String radka;
            while ((radka = br.readLine()) != null) {
                List<String> dataRadky = zpracujRadku(radka);
                if (dataRadky != null) {
                    data.add(dataRadky);
                }
            }
            return data;
        } catch (IOException ex) {
            // Any open or read failure, including a missing file, surfaces as a business exception
            // wrapping the cause.
            throw new WSBusinessException(ex);
        }
    }

    /**
     * Parsing records no errors, so this is always a fresh empty list.
     */
    @Override
    public List<String> getErrorList() {
        return new ArrayList<>();
    }
}
