/*
 * Joins field values into one comma-separated string and checks each required field against its
 * IsoField. append and insert validate at once and store a "value," fragment. put and putConverted
 * only store the value, and build validates every enum constant afterwards. For example, fragments
 * ["A,"] with constants X=1 and an optional Y left unset build "A,1,,".
 */
package com.teldetra.mobile.common;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a comma-separated message. Fragments from append and insert come first, then one value
 * per enum constant in declaration order.
 */
public class MessageBuilder<T extends Enum<T> & FieldDescriptor> {
	
	private Class<T> enumType;
	/**
	 * Keyed by the enum constants; a second put for the same key replaces the earlier value.
	 */
	private Map<T, Object> values;
	private List<String> fragments = new ArrayList<String>();

	public MessageBuilder(Class<T> type) {
		this.enumType = type;
		this.values = new EnumMap<T, Object>(enumType);
	}

	/**
	 * Checks only required descriptors: null or empty text fails, then text longer than intValue
	 * fails when the field has no subfields (limit 4 rejects "12345"), then any exception from the
	 * field's converter is rethrown as a RuntimeException.
	 */
	private <K extends FieldDescriptor> void validate(K descriptor, Object value){

		if(descriptor.isRequired()){
			if(value == null || "".equals(String.valueOf(value))){
				throw new RuntimeException("Field: " + fieldName(descriptor) + " is required");
			}
			if(!descriptor.getField().hasSubFields() && (descriptor.getField().intValue() < String.valueOf(value).length())){
				throw new RuntimeException("Field: " + fieldName(descriptor) + " length is " + String.valueOf(value).length() + " which exceeds maximum allowable: " + descriptor.getField().intValue());
			}
			try {
				@SuppressWarnings("rawtypes")
				Converter converter = descriptor.getField().getConverter();
				converter.convert(String.valueOf(value));
			} catch (Exception e) {
				throw new RuntimeException("Field: " + fieldName(descriptor) + " value is '" + value + "' which is not convertable by  " + descriptor.getField().getConverter());
			}
		}
	}

	public void append(FieldDescriptor descriptor, String object) {
		String result = appendValue(descriptor, object).toString();
		fragments.add(result);
	}

	/**
	 * Throws the RuntimeException from validate if any required constant is unset or invalid.
	 */
	public String build() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < fragments.size(); i++) {
			buffer.append(fragments.get(i).trim());
		}
		for (int j = 0; j < enumType.getEnumConstants().length; j++) {
			buffer.append(formatValue(enumType.getEnumConstants()[j], values.get(enumType.getEnumConstants()[j])));
			buffer.append(",");
		}		
		return buffer.toString();
	}

	/**
	 * The offset follows List.add rules; a value past the current size throws
	 * IndexOutOfBoundsException.
	 */
	public void insert(int offset, FieldDescriptor descriptor, String object) {
		String result = appendValue(descriptor, object).toString();
		fragments.add(offset, result);
	}

	public <E extends T> void put(E key, Object value) {
		values.put(key, value);
	}

	@SuppressWarnings("unchecked")
	public <E extends T> void putConverted(E key, Object value, @SuppressWarnings("rawtypes") Converter converter) {
		values.put(key, converter.convert(value));
	}

	public byte[] toBytes() {
		// Uses the platform default charset.
		return build().toString().getBytes();
	}

	/**
	 * Returns the value of the first key, in declaration order, whose field equals the given
	 * column.
	 */
	private Object findValue(IsoField column) {
		for (T key : values.keySet()) {
			if (key.getField().equals(column)) {
				return values.get(key);
			}
		}
		return null;
	}
	
	private <K extends FieldDescriptor> StringBuffer appendValue(K descriptor, Object value){
		validate(descriptor, value);
		return new StringBuffer(String.valueOf(value == null ? "" : value)).append(",");
	}

	private <K extends FieldDescriptor> StringBuffer formatValue(K descriptor, Object value){
		validate(descriptor, value);
		// No trailing comma is added here; build appends it after each value.
		return new StringBuffer(String.valueOf(value == null ? "" : value).trim());
	}

	private <K extends FieldDescriptor> String fieldName(K descriptor){
		return descriptor instanceof Enum<?> ? ((Enum<?>)descriptor).name() : (descriptor.toString());
	}

}
