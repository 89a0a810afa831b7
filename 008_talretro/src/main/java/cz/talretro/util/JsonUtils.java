package cz.talretro.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.util.DefaultIndenter;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public final class JsonUtils {

	private JsonUtils() {
	}

	public static Stream<JSONObject> jsonToStream(JSONArray array) throws JSONException {
		return jsonToStream(array, JSONObject.class);
	}
	
	public static <T> Stream<T> jsonToStream(JSONArray array, Class<T> elementType) throws JSONException {
		if (array == null) {
			return Stream.empty();
		}
		
		Stream.Builder<T> builder = Stream.builder();
		for (int i = 0; i < array.length(); i++) {
			builder.add((T)array.get(i));
		}
		return builder.build();
	}
	
	public static Stream<JSONObject> optXmlToJsonStream(String xml, String key) throws JSONException {
		if (StringUtils.isEmpty(xml)) {
			return Stream.empty();
		}

		JSONObject jsonObject = XML.toJSONObject(xml);
		if (jsonObject.has("talretro") && jsonObject.get("talretro") instanceof JSONObject) {
			jsonObject = jsonObject.getJSONObject("talretro");
		}
		
		if (jsonObject.has(key) && jsonObject.get(key) instanceof JSONObject) {
			return Stream.of(jsonObject.getJSONObject(key));
		}
		
		if (jsonObject.has(key) && jsonObject.get(key) instanceof JSONArray) {
			return jsonToStream(jsonObject.getJSONArray(key));
		}
		
		return Stream.empty();
		
	}
	
	public static boolean isSorted(JSONObject json) {
	    Iterator<String> keys = json.keys();
	    String previousKey = "";

	    while (keys.hasNext()) {
	        String key = keys.next();

	        if (key.compareTo(previousKey) < 0) {
	            return false;
	        }

	        JSONObject innerJsonObject = json.optJSONObject(key);
	        if (innerJsonObject != null) {
	            if (!isSorted(innerJsonObject)) {
	                return false;
	            }
	        }

	        previousKey = key;
	    }

	    return true;
	}
	
	public static JSONObject sortJson(JSONObject json) throws JSONException {
	    JSONObject sortedJson = newOrderedJsonObject();

	    for (String key : json.keySet().stream().sorted().collect(Collectors.toList())) {
	        Object value = json.get(key);

	        if (value instanceof JSONObject) {
	            sortedJson.put(key, sortJson((JSONObject)value));
	        } else {
	            sortedJson.put(key, value);
	        }
	    }
	    return sortedJson;
	}

	private static JSONObject newOrderedJsonObject() {
	    JSONObject json = new JSONObject();
	    try {
	        Field map = JSONObject.class.getDeclaredField("map");
	        map.setAccessible(true);
	        map.set(json, new LinkedHashMap<String, Object>());
	    } catch (ReflectiveOperationException | RuntimeException e) {
	        // the unordered map stays
	    }
	    return json;
	}
	
	/**
	 * Pretty JSON String via Jackson.
	 * @param jsonObject Json
	 * @return Pretty JSON
	 * @throws JSONException If JSON is not valid
	 */
	public static String toPrettyString(JSONObject jsonObject) throws JSONException {
		return toPrettyString(jsonObject, 2);		
	}

	/**
	 * Pretty JSON String via Jackson.
	 * @param jsonObject Json
	 * @param indentFactor Indent factor - count of spaces before each child node
	 * @return Pretty JSON
	 * @throws JSONException If JSON is not valid
	 */
	public static String toPrettyString(JSONObject jsonObject, int indentFactor) throws JSONException {
		if (jsonObject == null) {
			return "";
		}
		ObjectMapper mapper = new ObjectMapper();
		mapper.setDefaultPrettyPrinter(new CustomPrettyPrinter(indentFactor));
		try {
			return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(mapper.readValue(jsonObject.toString(), Object.class));
		} catch (JsonProcessingException e) {
			throw new JSONException(e);
		}		
	}	
		
	/**
	 * Pretty JSON String via Jackson.
	 * @param jsonStr Json
	 * @return Pretty JSON
	 * @throws JSONException If JSON is not valid
	 */
	public static String toPrettyString(String jsonStr) throws JSONException {
		return toPrettyString(jsonStr, 2);		
	}	
	
	/**
	 * Pretty JSON String via Jackson.
	 * @param jsonStr Json
	 * @param indentFactor Indent factor - count of spaces before each child node
	 * @return Pretty JSON
	 * @throws JSONException If JSON is not valid
	 */
	public static String toPrettyString(String jsonStr, int indentFactor) throws JSONException {
		if (jsonStr == null) {
			return "";
		}
		ObjectMapper mapper = new ObjectMapper();
		mapper.setDefaultPrettyPrinter(new CustomPrettyPrinter(indentFactor));
		try {
			return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(mapper.readValue(jsonStr, Object.class));
		} catch (JsonProcessingException e) {
			throw new JSONException(e);
		}		
	}
	
	private static class CustomPrettyPrinter extends DefaultPrettyPrinter {
		private final int indentation;
		
		public CustomPrettyPrinter() {
			this(2);
		}
		
		public CustomPrettyPrinter(int indentation) {
			this.indentation = indentation;
			indentArraysWith(new DefaultIndenter(" ".repeat(indentation), "\n"));
	        indentObjectsWith(new DefaultIndenter(" ".repeat(indentation), "\n"));
		}

		@Override
		public DefaultPrettyPrinter createInstance() {
			return new CustomPrettyPrinter(indentation);
		}
				
		public void writeObjectFieldValueSeparator(JsonGenerator g) throws IOException
	    {
			g.writeRaw(": ");
	    }		    
	}
	
	/**
	 * Sum all specified properties
	 * @param json JSON object
	 * @param property Property
	 * @param properties Other properties
	 * @return Sum
	 * @throws JSONException If property doesn't exists or isn't number
	 */
	public static BigDecimal sum(JSONObject json, String property, String... properties) throws JSONException {
		BigDecimal sum = WSMath.bd(json.getDouble(property));
		if (properties != null) {
			for (String propertyName : properties) {
				sum = sum.add(WSMath.bd(json.getDouble(propertyName)));
			}
		}
		return sum;
	}
}
