/*
 * Reads typed values out of a comma-separated reply by position: the ordinal of a descriptor enum
 * picks the token, and a converter turns that token into a value. An instance holds one reply and
 * its enum type. parseValue, format, getValue and toMap all go through the static parseAt, which
 * splits the whole reply again on every call. parseList reads a repeating group at the end of the
 * reply, sized by the field's sub-field count. resultCodePrefix and hasData look at the raw text
 * rather than at tokens.
 */
package com.teldetra.mobile.common;

import app.common.DataException;
import app.common.TextUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads values from a comma-separated template. Each constant's ordinal is the index of its token.
 */
public class MessageParser<T extends Enum & FieldDescriptor> {
	
	private static final String	EMPTY_PLACEHOLDER		= "0000";
	/**
	 * Width taken from the RESULT_CODE field. hasData and the prefix helpers below depend on it.
	 */
	private static final int RESULT_CODE_LENGTH = IsoField.RESULT_CODE.intValue();
	
	/**
	 * The raw reply as given. It is never split once and cached; each read splits it again.
	 */
	private String	template;
	private Class<T>	enumType;

	public MessageParser(Class<T> type, String template) {
		this.enumType = type;
		this.template = template;
	}

	/**
	 * Treats the tokens from value's ordinal onward as repeating groups, one token per sub-field.
	 * Each group is rejoined with commas and converted. Blank groups and null conversions are
	 * dropped. Example: ordinal 2, three sub-fields and 9 tokens read groups 2-4 and 5-7.
	 */
	@SuppressWarnings("unchecked")
	public static <K> List<K> parseList(
			Enum value,
			Converter<K, String> converter, 
			String result) {
		try {
			List<K> list = new ArrayList<K>();
			String[] tokens = TextUtils.split(result, ",");
			// Width of one group in tokens, taken from the sub-field count of the value's
			// IsoField.
			int count = countValues((FieldDescriptor) value);
			int start = value.ordinal();
			int end = start + count;
			// A group is read only when all of its tokens exist. With start 2, count 3 and 10
			// tokens, groups 2-4 and 5-7 are read, then end would be 11, so tokens 8 and 9 are
			// left over.
			while (end <= tokens.length) {
				String part = joinRange(tokens, start, end);
				// The converter is called only on non-blank text, and any null it returns is
				// skipped, so the list can be shorter than the number of groups.
				if (TextUtils.isNotBlank(part)) {
					K k = converter.convert(part);
					if (k != null) {
						list.add(k);
					}
				}
				start = end;
				end = start + count;
			}
			return list;
		} catch (Exception e) {
			// Any split or conversion failure surfaces as DataException.
			throw new DataException("Could not parse message",e);
		}
	}

	/**
	 * Same as parseAt on the stored template, using the caller's converter.
	 */
	public <K> K parseValue(T type, Converter<K, String> converter) {
		return parseAt(type, converter, template);
	}

	/**
	 * End offset of a fixed-width field, clamped to the string length. Width 10 at start 95 in a
	 * 100-char string gives 100.
	 */
	private static int indexAfter(Enum value, int start, String result) {
		FieldDescriptor descriptor = (FieldDescriptor) value;
		return start + descriptor.getField().intValue() >= result.length()? result.length(): start + descriptor.getField().intValue();
	}

	/**
	 * Converts the token at value's ordinal. Returns null when the template has too few tokens,
	 * and wraps converter failures in DataException.
	 */
	@SuppressWarnings("unchecked")
	public static <K> K parseAt(Enum value, Converter<K, String> converter, String result) {
		// The split happens outside the try block, so only converter failures are wrapped in
		// DataException.
		String[] tokens = TextUtils.split(result, ",");
		try {
			if (tokens != null && tokens.length > value.ordinal()) {
				return converter.convert(tokens[value.ordinal()]);
				
			}
		} catch (Exception e) {
			throw new DataException("Could not parse message", e);
		}
		return null;
	}


	/**
	 * Keyed by IsoField, so constants sharing a field overwrite each other and the later constant
	 * wins.
	 */
	public Map toMap() {
		// Values come from getValue, so each one uses its own field's converter. A constant beyond
		// the last token maps to null.
		Map<IsoField, Object> valueMap = new HashMap<IsoField, Object>();
		T[] enumConstants = enumType.getEnumConstants();
		for (int i = 0; i < enumConstants.length; i++) {
			valueMap.put(enumConstants[i].getField(), getValue(enumConstants[i]));
		}
		return valueMap;
	}

	/**
	 * Like getValue, but it always uses StringTrimConverter, so the token comes back as text.
	 */
	public String format(T type) {
		return parseValue(type, StringTrimConverter.getInstance());
	}

	/**
	 * True only when the template holds more than the result code.
	 */
	public boolean hasData() {
		// Compares the length of the whole reply, commas included. A reply just one character
		// longer than the result code already counts as data.
		return template.length() > RESULT_CODE_LENGTH;
	}

	/**
	 * False when the first RESULT_CODE_LENGTH characters equal "0000".
	 */
	private static boolean isPresent(String resultCode) {
		return !EMPTY_PLACEHOLDER.equals(resultCodePrefix(resultCode));
	}
	
	/**
	 * Joins tokens[start, end) with commas, without a trailing comma. start must be below end,
	 * otherwise lastIndexOf gives -1 and substring throws.
	 */
	private static String joinRange(String[] tokens, int start, int end) {
		String result = "";
		for (int i = start; i < end; i++) {
			result += tokens[i] + ",";
		}
		// With tokens a, b, c, start 0 and end 3, the loop builds "a,b,c," and cutting at the last
		// comma gives "a,b,c".
		return result.substring(0, result.lastIndexOf(","));
	}
	
	/**
	 * Yields 0 when the field has no sub-fields.
	 */
	private static int countValues(FieldDescriptor descriptor) {
		FieldDescriptor[] subFields = descriptor.getField().getSubFields();

		if(subFields != null && subFields.length > 0){
			return subFields.length;
		}
		return 0;
	}
	
	public Object getValue(T type) {
		// The converter comes from the constant's IsoField, so the type of the value depends on
		// the field, which is why the result is an untyped Object.
		return parseValue(type, type.getField().getConverter());
	}
	
	/**
	 * Throws StringIndexOutOfBoundsException when resultCode is shorter than RESULT_CODE_LENGTH.
	 */
	public static String resultCodePrefix(String resultCode) {
		// Works on the raw reply before any split, taking its leading characters.
		return resultCode.substring(0, RESULT_CODE_LENGTH);
	}

}
