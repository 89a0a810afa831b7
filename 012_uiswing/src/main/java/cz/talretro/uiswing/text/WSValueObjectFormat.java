package cz.talretro.uiswing.text;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.vo.WSValueObject;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Format objektu tridy {@link WSValueObject}. Dovoluje formatovani podle zadaneho sloupce (viewPropertyName).
 * Vysledkem je hodnota tohoto sloupce. Pokud je zadan {@link #viewValueFormat} dojde k dalsimu formatovani
 * vysledne hodnoty, jinak se pouzije toString() hodnoty.
 */

public class WSValueObjectFormat extends Format
{
	/**
	 * Logger
	 */
	private static final Logger LOG = LoggerFactory.getLogger(WSValueObjectFormat.class);
	/**
	 * Vlastnost podle ktere bude provedeno mapovani datove hodnoty do textove
	 */
	private String viewPropertyName;
	
	private Format viewValueFormat;
	/**
	 * Logika pro nacteni VO
	 */
	private WSValueObjectBL voBL;
	/**
	 * Form id podle ktereho se vytvori logika
	 */
	private int formId;
	
	/**
	 * Projekt. Vztahuje se k formId. 
	 */
	private WSProject project;

	
	/**
	 * Konstruktor
	 * @param viewPropertyName vlastnost podle ktere bude provedeno mapovani datove hodnoty do textove
	 * @param formId form id 
	 */
	public WSValueObjectFormat(final String viewPropertyName, final Format viewValueFormat, final int formId)
	{
		super();
		
		final WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
		if(formInfo == null)
			throw new IllegalArgumentException("Formular (id=" + formId +	" neni definovan!");
		
		this.viewPropertyName = viewPropertyName;
		this.viewValueFormat = viewValueFormat;
		this.voBL = null;
		this.formId = formId;
		
		// The project is taken from the GUI at construction, so this constructor needs
		// WSFormFactory.gui.
		if(WSFormFactory.gui == null)
			throw new UnsupportedOperationException("This contructor is not supported when gui does not exists");
		this.project = WSFormFactory.gui.getProject();
	}

	/**
	 * Konstruktor
	 * @param viewPropertyName vlastnost podle ktere bude provedeno mapovani datove hodnoty do textove
	 * @param voBL logika. Pokud je zadana, projekt definovany ignoruje.
	 */
	public WSValueObjectFormat(final String viewPropertyName, final Format viewValueFormat, final WSValueObjectBL voBL)
	{
		super();
		this.viewPropertyName = viewPropertyName;
		this.viewValueFormat = viewValueFormat;
		this.voBL = voBL;
		this.formId = -1;
		this.project = null;
	}
	
	public WSValueObjectBL getVoBL()
	{
		return voBL;
	}

	/**
	 * A logic set here is never closed by this class.
	 */
	public void setVoBL(WSValueObjectBL voBL)
	{
		this.voBL = voBL;
	}
	
	@Override
	public StringBuffer format(final Object obj, final StringBuffer toAppendTo,
			final FieldPosition pos)
	{	
		StringBuffer result;
		
		// Null or non-VO input yields an empty buffer instead of an exception.
		if(obj == null)
		{
			//nebude vyvolana exeption
			LOG.debug("format() - obj == null");
			return new StringBuffer();
		}
		if(obj instanceof WSValueObject == false)
		{	
			LOG.debug("format() - !(obj instanceof WSValueObject)");
			return new StringBuffer();
		}
		
		result = null;
		
		final WSValueObject vo = (WSValueObject)obj;
		
		
		final Object viewVal = vo.getValue(this.viewPropertyName);
		if(viewVal != null)
		{
			if(this.viewValueFormat != null)
			{
				result = viewValueFormat.format(viewVal, toAppendTo, pos);
			} else
			{
				result = new StringBuffer(viewVal.toString());
			}
		}
		else
		{
			// A missing property value is rendered as two single quotes.
			result = new StringBuffer("''");
		}
		
		return result;
	}

	@Override
	public Object parseObject(final String source, final ParsePosition pos)
	{
		final WSValueObject vo;
		final Object viewVal;
		boolean oneUseBL;
		
		oneUseBL = false;
		
		// Without viewValueFormat, the raw source string is the lookup value.
		viewVal = this.viewValueFormat != null? 
				viewValueFormat.parseObject(source, pos): source;
		// A null from the nested format means parsing failed; pos is left as that format set it.
		if(viewVal == null)
			return null;
		
		if(voBL == null)
		{
			// Without a preset logic, a logic is built from formId and project for this single
			// call; the finally block closes it and clears the field, so the next parse builds a
			// new one.
			this.voBL = WSBLFactory.createBL(formId, project);
			//musi se uzavrit prirazene bl
			oneUseBL = true;
		}

		try
		{
			vo = this.voBL.findByValue(
				this.viewPropertyName, viewVal, true);
		
			// Marking the whole source as consumed lets Format.parseObject(String) accept the
			// result. The lookup result is returned even if it is null.
			pos.setIndex(source.length());
			return vo;
		} catch (WSDaoException e)
		{
			LOG.error(e.getMessage());
			return null;
		} finally
		{
			if(oneUseBL)
			{
				this.voBL.close();
				this.voBL = null;
			}
		}
	}
}
