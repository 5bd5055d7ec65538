/*
 * Maps org.json objects onto Java beans by reflection, turns beans back into string maps, and
 * serializes objects to and from bytes. createBean and parseJSON hand each declared field to
 * setParam, which picks a reader by field type: primitives use the typed readers below, java.lang
 * types take the raw JSON value, list fields go through jsonToList, and any other type becomes a
 * nested bean filled by a recursive parseJSON. A field that fails to convert is skipped and keeps
 * its default value.
 */
package com.garvirel.android.wiki.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class WFFastJSON {

	// Compared with the end of Class.toString(), which is the bare name for primitives, so
	// wrappers such as Integer or Long do not match and fall to the java.lang branch.
	private final static String kWFTypeKey_BasicData_double = "double";
	private final static String kWFTypeKey_BasicData_float = "float";
	private final static String kWFTypeKey_BasicData_Int = "int";
	private final static String kWFTypeKey_BasicData_Boolean = "boolean";
	private final static String kWFTypeKey_BasicData_long = "long";

	/**
	 * private Constructor function
	 */
	private WFFastJSON() {
	}

	// Returns null for a null JSON object without creating an instance; only fields declared on
	// clazz itself are filled, not inherited ones.
	@SuppressWarnings("unused")
	/**
	 * 
	 * @param jsonObj
	 * @param clazz
	 * @return Object
	 */
	public static Object createBean(JSONObject jsonObj, Class<?> clazz) {
		Object model = null;
		if (jsonObj == null) {
			return null;
		}
		Field[] fieldArray = clazz.getDeclaredFields();
		model = WFGenericsUtils.newInstance(clazz);
		for (Field f : fieldArray) {
			setParam(jsonObj, f, model);
		}
		return model;
	}

	// Fills an existing instance in place; setParam and the typed jsonToList recurse through here.
	@SuppressWarnings("unused")
	/**
	 * 
	 * @param jsonObj
	 * @param model
	 * @return void
	 */
	public static void parseJSON(JSONObject jsonObj, Object model) {
		if (jsonObj == null || model == null) {
			return;
		}
		Field[] fieldArray = model.getClass().getDeclaredFields();
		for (Field f : fieldArray) {
			setParam(jsonObj, f, model);
		}
	}
	
	private static void setParam(JSONObject jsonObj, Field f, Object model) {
		try {
			String paramKey = f.getName();
			f.setAccessible(true);
			String type = f.getType().toString();
			if (type.endsWith(kWFTypeKey_BasicData_Boolean)) {
				boolean value = jsonToBool(jsonObj, paramKey);
				f.setBoolean(model, value);
			} else if (type.endsWith(kWFTypeKey_BasicData_Int)) {
				int value = jsonToInt(jsonObj, paramKey);
				f.setInt(model, value);
			} else if (type.endsWith(kWFTypeKey_BasicData_float)) {
				float value = (float) jsonToDouble(jsonObj, paramKey);
				f.setFloat(model, value);
			} else if (type.endsWith(kWFTypeKey_BasicData_double)) {
				double value = jsonToDouble(jsonObj, paramKey);
				f.setDouble(model, value);
			} else if (type.endsWith(kWFTypeKey_BasicData_long)) {
				long value = jsonToLong(jsonObj, paramKey);
				f.setLong(model, value);
			} else if (f.getType().getName().startsWith("java.lang")) {
				// The raw value must already be the field's type, since f.set does no conversion;
				// a JSON integer read as Integer into a Long field throws and the field is left as
				// it was.
				Object value = jsonToObj(jsonObj, paramKey);
				f.set(model, value);
			} else if (f.getType().isAssignableFrom(List.class)  || f.getType().isAssignableFrom(ArrayList.class)
				 ) {

				Type fc = f.getGenericType(); // 关键的语句，得到泛型类型  
				if(fc != null)  
				{  
					if(fc instanceof ParameterizedType) // 如果是泛型参数的类型  
					{  
						ParameterizedType pt = (ParameterizedType) fc;  
						Type[] types = pt.getActualTypeArguments(); // 得到泛型里的class类型对象  
						if(types.length > 0){
							// A wildcard or nested generic argument fails this Class cast, and the
							// whole field is skipped.
							Class<?> geneClazz = (Class<?>) types[0];  
							System.out.println("Clazz => = " + geneClazz.getName());  
							List<?> value = jsonToList(jsonObj, paramKey,geneClazz);
							f.set(model, value);
						}else{
							List<?> value = jsonToList(jsonObj, paramKey);
							f.set(model, value);
						} 
					}else{
						// Without a usable type argument the list holds the raw JSONObject
						// elements.
						List<?> value = jsonToList(jsonObj, paramKey);
						f.set(model, value);  
					}
				} else {
					List<?> value = jsonToList(jsonObj, paramKey);
					f.set(model, value);
				}
				
			} else {
				// The nested bean is filled from the sub-object under the field's name.
				Object bean = WFGenericsUtils.newInstance(f.getType());
				parseJSON(jsonToJsonObj(jsonObj, paramKey), bean);
				f.set(model, bean);
			}
		} catch (Exception e) {

		}
		
	}

	/**
	 * Convert String from JSON String, if the key is absent, return null
	 * 
	 * @param in
	 * @param key
	 * @return String
	 */
	public static String jsonToString(JSONObject in, String key)
			throws Exception {
		return (in.has(key)) ? in.getString(key) : null;
	}

	public static Boolean jsonToBoolean(JSONObject in, String key)
			throws Exception {
		return (in.has(key)) ? toBoolean(in.getString(key)) : null;
	}

	public static Boolean toBoolean(String s) {
		// Accepts "true" in any case, "1", or text starting with Y or y such as "yes"; anything
		// else is false, and a null string throws.
		if (s.equalsIgnoreCase("TRUE") || s.equals("1")
				|| s.toUpperCase().startsWith("Y"))
			return true;
		else
			return false;
	}

	public static boolean jsonToBool(JSONObject in, String key)
			throws Exception {
		// setParam uses this reader for boolean fields, and unlike toBoolean it goes through
		// Boolean.valueOf, so only "true" in any case is true; "1", "yes" and an absent key give
		// false.
		return (boolean) (in.has(key)) ? Boolean.valueOf(in.getString(key))
				: false;
	}

	public static int jsonToInt(JSONObject in, String key) {
		int i = 0;
		try {
			// Parsing the getString text lets both 12 and "12" work; text that is not a whole
			// number, such as 12.5, prints the error and leaves 0, as does an absent key.
			if (in.has(key))
				i = Integer.valueOf(in.getString(key));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	public static long jsonToLong(JSONObject in, String key) {
		long l = 0;
		try {
			if (in.has(key))
				l = Long.valueOf(in.getString(key));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return l;
	}

	public static double jsonToDouble(JSONObject in, String key) {
		double d = 0;
		try {
			if (in.has(key))
				d = Double.valueOf(in.getString(key));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return d;
	}

	public static <T extends Enum<T>> T jsonToEnum(Class<T> clz,
			JSONObject in, String key) {
		Enum e = null;
		try {
			// Upper-casing lets "red" find RED; a name with no constant throws
			// IllegalArgumentException to the caller, since only JSONException is caught.
			if (in.has(key))
				e = Enum.valueOf(clz, in.getString(key).toUpperCase());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return (T) e;
	}

	/**
	 * Object
	 * 
	 * @param in
	 * @param key
	 * @return Object
	 */
	public static Object jsonToObj(JSONObject in, String key) {
		Object rs = null;
		try {
			// For a JSON null, has is true and get returns the JSONObject.NULL sentinel, so that
			// object comes back rather than Java null.
			if (in.has(key) && in.get(key) != null) {
				rs = in.get(key);
			} else {
				rs = null;
			}
		} catch (Exception e) {

		}
		return rs;
	}

	/**
	 * JSONObject
	 * 
	 * @param in
	 * @param key
	 * @return JSONObject
	 */
	public static JSONObject jsonToJsonObj(JSONObject in, String key) {
		return (in.has(key) && in.optJSONObject(key) != null) ? in
				.optJSONObject(key) : null;
	}

	public static List<?> jsonToList(JSONObject in, String key)
			throws Exception {

		JSONArray jsonArray;
		JSONObject jsonObj;
		List list = null;
		// An absent key returns null, not an empty list; a non-array value throws JSONException
		// and a non-object element throws ClassCastException, both to the caller.
		if (in.has(key)) {
			jsonArray = in.getJSONArray(key);
			if (jsonArray != null) {
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObj = (JSONObject) jsonArray.get(i);
					list.add(jsonObj);
				}
				return list;
			} else {
				return list;
			}
		} else {
			return list;
		}
	}
	
	public static List<?> jsonToList(JSONObject in, String key,Class clazz){
		JSONArray jsonArray;
		JSONObject jsonObj;
		List list = null;
		if (in.has(key)) {
			// optJSONArray gives null for a non-array value, so the result is null then too; each
			// element must be a JSON object and becomes a new clazz instance.
			jsonArray = in.optJSONArray(key);
			if (jsonArray != null) {
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						jsonObj = (JSONObject) jsonArray.get(i);
						Object bean = WFGenericsUtils.newInstance(clazz);
						parseJSON(jsonObj, bean);
						list.add(bean);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return list;

			} else {
				return list;
			}
		} else {
			return list;
		}
	}

	/**
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isNumeric(String str) {
		// Only ASCII digits pass, so "123" is true while "-1" or "1.5" is false.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * transfer object to Map
	 * 
	 * @param obj
	 * @return Map<String, String>
	 */
	public static Map<String, String> convertObjToMap(Object obj) {
		Map<String, String> reMap = new HashMap<String, String>();
		boolean rs;
		int i_rs;
		long l_rs;
		float f_rs;
		double d_rs;
		String fieldValue;
		if (obj == null) {
			return null;
		}
		// Booleans become "1" or "0", int, long, float and double are turned to text, e.g. 2.0
		// gives "2.0", and Strings are copied; a null String or any other type, wrappers included,
		// is left out. An exception ends the loop and returns what was collected so far.
		Field[] fields = obj.getClass().getDeclaredFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				Field f = obj.getClass().getDeclaredField(fields[i].getName());
				f.setAccessible(true);
				String type = f.getType().toString();
				fieldValue = null;
				
				if (type.endsWith(kWFTypeKey_BasicData_Boolean)) {
					rs = f.getBoolean(obj);
					if (rs) {
						fieldValue = "1";
					} else {
						fieldValue = "0";
					}
				} else if (type.endsWith(kWFTypeKey_BasicData_Int)) {
					i_rs = f.getInt(obj);
					fieldValue = "" + i_rs;
				} else if (type.endsWith(kWFTypeKey_BasicData_float)) {
					f_rs = f.getFloat(obj);
					fieldValue = "" + f_rs;
				} else if (type.endsWith(kWFTypeKey_BasicData_double)) {
					d_rs = f.getDouble(obj);
					fieldValue = "" + d_rs;
				} else if (type.endsWith(kWFTypeKey_BasicData_long)) {
					l_rs = f.getLong(obj);
					fieldValue = "" + l_rs;
				} else if (type.endsWith("String")) {
					fieldValue = (String) f.get(obj);
				}

				if (fieldValue != null) {
					reMap.put(fields[i].getName(), fieldValue);
				}
			}
		} catch (Exception e) {

		}
		return reMap;
	}

	/**
	 * transfer Object to byte[]
	 * 
	 * @param obj
	 * @return byte[]
	 */
	public static byte[] toByteArray(Object obj) {
		byte[] bytes = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// Uses Java serialization, so obj and all it references must be Serializable;
			// otherwise the IOException is printed and null is returned.
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			oos.flush();
			bytes = bos.toByteArray();
			oos.close();
			bos.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return bytes;
	}

	/**
	 * transfer byte[] to object
	 * 
	 * @param bytes
	 * @return Object
	 */
	public static Object toObject(byte[] bytes) {
		Object obj = null;
		
		try {
			// Reverses toByteArray; a corrupt stream or a class not present here prints the error
			// and returns null.
			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			ObjectInputStream ois = new ObjectInputStream(bis);
			obj = ois.readObject();
			ois.close();
			bis.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		return obj;
	}
}
