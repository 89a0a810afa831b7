/*
 * Base class for form data responses that JAXB writes field by field: a wrapped collection of
 * report descriptors and a free-form parameter map. The nested adapter turns the map into
 * arbitrary child elements under parametry, one per key, and turns them back into a map on read.
 */
package cz.talretro.api;

import cz.talretro.util.WSXMLLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
public abstract class FormDataOutput {

	public static class ParametryMapAdapter extends XmlAdapter<ParametryMapAdapter.ParametryWrapper, Map<String, Object>> {
		@XmlAccessorType(XmlAccessType.FIELD)
		public static class ParametryWrapper {
			@XmlAnyElement
			public List<Element> any = new ArrayList<>();
		}

		@Override
		public ParametryWrapper marshal(Map<String, Object> map) throws Exception {
			ParametryWrapper wrapper = new ParametryWrapper();
			if (map != null && !map.isEmpty()) {
				final DocumentBuilder dbf = WSXMLLoader.newSecureDocumentBuilderFactory(false).newDocumentBuilder();
				final Document doc = dbf.newDocument();
				for (Map.Entry<String, Object> entry : map.entrySet()) {
					final String key = entry.getKey();
					final Element childElem = doc.createElement(key);
					childElem.setTextContent(String.valueOf(entry.getValue()));
					wrapper.any.add(childElem);
				}
			}
			return wrapper;
		}

		@Override
		public Map<String, Object> unmarshal(ParametryWrapper parametryWrapper) {
			Map<String, Object> map = new HashMap<>();
			if (parametryWrapper != null && parametryWrapper.any != null) {
				for (final Element element : parametryWrapper.any) {
					map.put(element.getTagName(), element.getTextContent());
				}
			}
			return map;
		}
	}

	@XmlElementWrapper(name = "dostupneReporty")
	@XmlElement(name = "report")
	private Collection<ReportDescriptor> reporty;

	@XmlElement(name = "parametry")
	@XmlJavaTypeAdapter(ParametryMapAdapter.class)
	private Map<String, Object> parametry = new HashMap<>();

	public FormDataOutput() {
	}

	/**
	 * Keeps the given map itself, not a copy, so addParam later writes into the caller's map;
	 * passing null makes addParam throw NullPointerException.
	 */
	public FormDataOutput(Collection<ReportDescriptor> reporty, Map<String, Object> parametry) {
		this.reporty = reporty;
		this.parametry = parametry;
	}

	public Collection<ReportDescriptor> getReporty() {
		return reporty;
	}

	public void setReporty(List<ReportDescriptor> reporty) {
		this.reporty = reporty;
	}

	public Map<String, Object> getParametry() {
		return parametry;
	}

	public void setParametry(Map<String, Object> parametry) {
		this.parametry = parametry;
	}

	public void addParam(final String key, final Object value) {
		this.parametry.put(key, value);
	}
}
