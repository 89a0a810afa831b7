/*
 * Models a request read as XML under a talretro root element or as JSON, carrying a list of object
 * ids and a url inside customButtonData. Both getters replace a null holder or list with an empty
 * one, so readers never get null even after a setter was passed null.
 */
package cz.talretro.api.objectstore;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * XML root element is named talretro.
 */
@XmlRootElement(name = "talretro")
public class UrlGenerationRequest {

	private CustomButtonData customButtonData = new CustomButtonData();

	public UrlGenerationRequest() {
	}

	@XmlElement(name = "customButtonData")
	@JsonProperty("customButtonData")
	public CustomButtonData getCustomButtonData() {
		// A null set through setCustomButtonData becomes an empty holder on the next read, and
		// that holder is then kept.
		if (customButtonData == null) {
			customButtonData = new CustomButtonData();
		}
		return customButtonData;
	}

	public void setCustomButtonData(CustomButtonData customButtonData) {
		this.customButtonData = customButtonData;
	}

	/**
	 * JAXB binds this class through its fields, while Jackson uses the annotated getters and
	 * setter.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class CustomButtonData {
		/**
		 * In XML each id is an id element inside an objectIds wrapper element.
		 */
		@XmlElementWrapper(name = "objectIds")
		@XmlElement(name = "id")
		private List<Integer> objectIds = new ArrayList<>();
		@XmlElement(name = "url")
		private String url;

		@JsonProperty("objectIds")
		public List<Integer> getObjectIds() {
			if (objectIds == null) {
				objectIds = new ArrayList<>();
			}
			return objectIds;
		}

		@JsonProperty("objectIds")
		public void setObjectIds(List<Integer> objectIds) {
			this.objectIds = objectIds;
		}

		@JsonProperty("url")
		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

}
