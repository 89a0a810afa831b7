package cz.talretro.adapters;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ImportProgressListener;
import cz.talretro.service.WSBusinessException;

import java.io.IOException;
import java.util.Map;

/**
 * The is...Enabled methods report what a task supports, and the is.../set... pairs hold what was
 * chosen. process must accept a null listener, since the periodic runner passes none, and a test
 * task null argsDirPaths, since the connector forms pass none.
 */
public interface AdapterTask {

	/**
	 * Nemusi odpovidat skutecnemu jmenu tridy.
	 */
	public String getName();

	/**
	 * Metoda ma provest import nebo export dat.
	 * 
	 * @return true pokud byl provaden skutecny import nebo export
	 */
	public boolean process(ImportProgressListener listener, WSProject uctoProject, AdapterConfig config, Map<String, String> argsDirPaths) throws IOException, WSBusinessException;

	/**
	 * Ukonci praci taska. Nemusi cekat na ukonceni tasku.
	 */
	public void close();
	
	/**
	 * Zjisti, zda adapter podporuje inkrementalni sync DAT.
	 */
	public boolean isIncrementalEnabled();

	/**
	 * Zjisti, zda adapter podporuje full sync DAT.
	 */
	public boolean isFullEnabled();

	/**
	 * Zjisti, zda adapter podporuje import DAT.
	 */
	public boolean isImportEnabled();

	/**
	 * Zjisti, zda adapter podporuje export DAT.
	 */
	public boolean isExportEnabled();
	
	/**
	 * Zjisti, zda je zvoleno provest import inkrementalni
	 */
	public boolean isIncremental();

	public void setIncremental(boolean incremental);

	/**
	 * Zjisti, zda je zvoleno provest import plny
	 */
	public boolean isFull();

	public void setFull(boolean full);

	/**
	 * Zjisti, zda je zvoleno importovat
	 */
	public boolean isImport();

	public void setImport(boolean isImport);

	/**
	 * Zjisti, zda je zvoleno exportovat
	 */
	public boolean isExport();

	public void setExport(boolean export);

	public StateSaver getStateSaver();
	
	/**
	 * AdapterTaskHelper starts with no saver, so getStateSaver returns null until this is called.
	 */
	public void setStateSaver(StateSaver stateSaver);
}
