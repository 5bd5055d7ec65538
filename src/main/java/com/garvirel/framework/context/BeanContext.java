/*
 * Caches one instance per requested class name and creates it by name on first use. For an
 * interface it instantiates the class whose name is the interface name plus "Impl", but it stores
 * the result under the interface's own name so later lookups find it.
 */
package com.garvirel.framework.context;

import com.garvirel.framework.utils.MBAGenericsUtils;

import java.util.HashMap;
import java.util.Map;

public class BeanContext {
	
	private static Map<String, Object> beanMaps = new HashMap<>();

	@SuppressWarnings({"unchecked", "rawtypes", "unused"})
	public static <T> T getBean(Class<T> clazz) {
		String className = clazz.getName();
		Object bean = beanMaps.get(className);
		if (bean == null) {
			synchronized (beanMaps) {
				if (bean == null) {
					if (clazz.isInterface()) {
						className += "Impl";
					}
					bean = MBAGenericsUtils.newInstance(className);
					beanMaps.put(clazz.getName(), bean);
				}
			}
		}
		return (T) bean;
	}

}
