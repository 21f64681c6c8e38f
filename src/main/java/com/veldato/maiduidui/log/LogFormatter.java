package com.veldato.maiduidui.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.TabUuidProvider;

public class LogFormatter {
    /**
     * Placeholder written in place of any absent field. The join helpers substitute it instead of
     * dropping the slot, so a call with five arguments always yields five fields; for example
     * joinStrings5(null, "", "a", null, "b") gives "-1,-1,a,-1,b".
     */
    public static final String NO_VALUE = "-1";
    /**
     * One bracketed character class, so each match covers exactly one character, and
     * stripSpecialChars deletes every match. Inside the class the hyphen, the backslash and the
     * square brackets are escaped so they are taken literally. An unescaped hyphen between two
     * characters would instead match the whole range between them, and an unescaped ] would close
     * the class early.
     */
    public static final String ILLEGAL_CHARS_PATTERN = "[\u3001\\\\\u201c\"\uff0c,\\-\u2014&\u3010\u3011\uff08\uff09\\[\\]*%#@\uff01\uff1f\u3002.\u300a\u300b<>\u2026^+'|:/~`=]";
    /**
     * Boxed Integer holding -1, the numeric counterpart of NO_VALUE.
     */
    public static final Integer INVALID_ID = -1;

    /**
     * Five-field join. Each argument goes through isEmptyValue: null and "" become "-1", and any
     * other object is printed through its own toString by %s, so Integer 0 prints as 0 and is
     * kept. Values are not escaped, so an argument that itself contains a comma adds separators to
     * the result.
     */
    public static String joinObjects5(Object a, Object b, Object c, Object d, Object e) {
        a = LogFormatter.isEmptyValue(a) ? NO_VALUE : a;
        b = LogFormatter.isEmptyValue(b) ? NO_VALUE : b;
        c = LogFormatter.isEmptyValue(c) ? NO_VALUE : c;
        d = LogFormatter.isEmptyValue(d) ? NO_VALUE : d;
        e = LogFormatter.isEmptyValue(e) ? NO_VALUE : e;
        return String.format("%s,%s,%s,%s,%s", a, b, c, d, e);
    }

    /**
     * Six-field form of joinObjects5 with the same rules. For example (1, null, "x", "", 2L,
     * false) yields "1,-1,x,-1,2,false", because Boolean false is neither null nor a String and so
     * is printed, not replaced.
     */
    public static String joinObjects6(Object a, Object b, Object c, Object d, Object e, Object f) {
        a = LogFormatter.isEmptyValue(a) ? NO_VALUE : a;
        b = LogFormatter.isEmptyValue(b) ? NO_VALUE : b;
        c = LogFormatter.isEmptyValue(c) ? NO_VALUE : c;
        d = LogFormatter.isEmptyValue(d) ? NO_VALUE : d;
        e = LogFormatter.isEmptyValue(e) ? NO_VALUE : e;
        f = LogFormatter.isEmptyValue(f) ? NO_VALUE : f;
        return String.format("%s,%s,%s,%s,%s,%s", a, b, c, d, e, f);
    }

    /**
     * Seven-field form. Reassigning the parameters changes only the local copies, so the caller's
     * references are untouched. A String made only of spaces is not empty under TextUtils.isEmpty
     * and stays as spaces in its field.
     */
    public static String joinObjects7(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        a = LogFormatter.isEmptyValue(a) ? NO_VALUE : a;
        b = LogFormatter.isEmptyValue(b) ? NO_VALUE : b;
        c = LogFormatter.isEmptyValue(c) ? NO_VALUE : c;
        d = LogFormatter.isEmptyValue(d) ? NO_VALUE : d;
        e = LogFormatter.isEmptyValue(e) ? NO_VALUE : e;
        f = LogFormatter.isEmptyValue(f) ? NO_VALUE : f;
        g = LogFormatter.isEmptyValue(g) ? NO_VALUE : g;
        return String.format("%s,%s,%s,%s,%s,%s,%s", a, b, c, d, e, f, g);
    }

    /**
     * Eight-field form. The pattern and the argument list must grow together: String.format
     * ignores surplus arguments and throws MissingFormatArgumentException when a %s has no
     * argument left.
     */
    public static String joinObjects8(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        a = LogFormatter.isEmptyValue(a) ? NO_VALUE : a;
        b = LogFormatter.isEmptyValue(b) ? NO_VALUE : b;
        c = LogFormatter.isEmptyValue(c) ? NO_VALUE : c;
        d = LogFormatter.isEmptyValue(d) ? NO_VALUE : d;
        e = LogFormatter.isEmptyValue(e) ? NO_VALUE : e;
        f = LogFormatter.isEmptyValue(f) ? NO_VALUE : f;
        g = LogFormatter.isEmptyValue(g) ? NO_VALUE : g;
        h = LogFormatter.isEmptyValue(h) ? NO_VALUE : h;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s", a, b, c, d, e, f, g, h);
    }

    /**
     * Nine-field form; with all nine arguments null the result is nine "-1" joined by eight
     * commas.
     */
    public static String joinObjects9(Object a,
                                      Object b,
                                      Object c,
                                      Object d,
                                      Object e,
                                      Object f,
                                      Object g,
                                      Object h,
                                      Object i) {
        a = LogFormatter.isEmptyValue(a) ? NO_VALUE : a;
        b = LogFormatter.isEmptyValue(b) ? NO_VALUE : b;
        c = LogFormatter.isEmptyValue(c) ? NO_VALUE : c;
        d = LogFormatter.isEmptyValue(d) ? NO_VALUE : d;
        e = LogFormatter.isEmptyValue(e) ? NO_VALUE : e;
        f = LogFormatter.isEmptyValue(f) ? NO_VALUE : f;
        g = LogFormatter.isEmptyValue(g) ? NO_VALUE : g;
        h = LogFormatter.isEmptyValue(h) ? NO_VALUE : h;
        i = LogFormatter.isEmptyValue(i) ? NO_VALUE : i;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s"
                , a, b, c, d, e, f, g, h, i);
    }

    /**
     * Produces nine fields from six caller values. It passes NO_VALUE as the seventh, and
     * joinObjectsWithString then appends two more "-1", so (a, b, c, d, e, f) yields
     * "a,b,c,d,e,f,-1,-1,-1" for non-empty inputs. Unlike the other Object joins, the six values
     * are not run through isEmptyValue on this path.
     */
    public static String joinObjectsWithDefaults(Object value1,
                                                 Object value2,
                                                 Object value3,
                                                 Object value4,
                                                 Object value5,
                                                 Object value6) {
        return joinObjectsWithString(value1, value2, value3, value4, value5, value6, NO_VALUE);
    }

    /**
     * Produces nine fields: the six objects, then g, then two fixed "-1". Only g is checked. a
     * through f reach String.format unchanged, so a null among them is printed as the text null
     * and an empty string leaves an empty slot between two commas; for example (null, "", 1, 2, 3,
     * 4, "") gives "null,,1,2,3,4,-1,-1,-1".
     */
    public static String joinObjectsWithString(Object a,
                                               Object b,
                                               Object c,
                                               Object d,
                                               Object e,
                                               Object f,
                                               String g) {

        // A null or empty g becomes "-1"; a g of only spaces is kept as it is.
        g = TextUtils.isEmpty(g) ? NO_VALUE : g;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s", a,
                b, c, d, e, f, g, NO_VALUE, NO_VALUE);
    }

    /**
     * Chaining wrapper around one org.json JSONObject. Every put* method funnels into put(key,
     * value, flag) and returns this, so calls can be chained and the result read through toString,
     * getJson or the public json field. getJson and json return this same object rather than a
     * copy, so changes made through them show up in later toString calls.
     */
    public static class LogJsonBuilder {
        /**
         * Public and mutable. getObject tests it for null, but toString, put, getInteger and
         * getString use it directly, so it has to stay non-null for those calls to work.
         */
        public JSONObject json = new JSONObject();

        @Override
        public String toString() {
            // An object with no keys renders as "-1" instead of "{}", so an empty builder reads
            // like any other missing field. Once one key is present the normal JSON text is
            // returned, for example {"a":1}.
            if (json.length() == 0) {
                return NO_VALUE;
            }
            return json.toString();
        }

        /**
         * Conditional text put: a null or empty value becomes "-1", and when flag is false nothing
         * is stored, not even the placeholder. Its result matches putStringIf.
         */
        public LogJsonBuilder putTextIf(String key, String value, boolean flag) {
            return put(key, TextUtils.isEmpty(value) ? NO_VALUE : value, flag);
        }

        /**
         * Unconditional text put: ("k", null) stores "k":"-1" and ("k", "x") stores "k":"x".
         */
        public LogJsonBuilder putText(String key, String value) {
            return put(key, TextUtils.isEmpty(value) ? NO_VALUE : value, true);
        }

        /**
         * Any non-null object is stored as given. Null is first turned into the string "-1", so
         * the key is kept instead of removed; org.json's put removes a key when it is handed null.
         */
        public LogJsonBuilder putValue(String key, Object value) {
            return put(key, value != null ? value : NO_VALUE, true);
        }

        /**
         * Same effect as putText; the empty check replaces null and "" but not whitespace.
         */
        public LogJsonBuilder putString(String key, String value) {
            value = TextUtils.isEmpty(value) ? NO_VALUE : value;
            return put(key, value, true);
        }

        /**
         * With state false the value is normalized and then dropped by put, so an existing key of
         * that name keeps its old value.
         */
        public LogJsonBuilder putStringIf(String key, String value, boolean state) {
            value = TextUtils.isEmpty(value) ? NO_VALUE : value;
            return put(key, value, state);
        }

        /**
         * The int is boxed to Integer, which is why getInteger can read it back; with state false
         * the key is left as it was.
         */
        public LogJsonBuilder putIntIf(String key, int value, boolean state) {
            return put(key, value, state);
        }

        /**
         * Unconditional int put; an existing key of the same name is overwritten.
         */
        public LogJsonBuilder putInt(String key, int value) {
            return put(key, value, true);
        }

        /**
         * Boxed to Long, so getInteger returns null for this key even when the number fits in an
         * int; getObject reads it back.
         */
        public LogJsonBuilder putLongIf(String key, long value, boolean state) {
            return put(key, value, state);
        }

        /**
         * Unconditional long put, with the same boxing rule as putLongIf.
         */
        public LogJsonBuilder putLong(String key, long value) {
            return put(key, value, true);
        }

        /**
         * Shared sink for all put* methods, and final, so subclasses cannot change it. A false
         * flag returns before the object is touched. org.json's put throws JSONException for a
         * null key or a non-finite double such as NaN. That exception is caught and its stack
         * trace printed, so the key is left out of the object and the chain carries on.
         */
        public final LogJsonBuilder put(String key, Object value, boolean flag) {
            if (!flag) {
                return this;
            }
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Returns the live object held by this builder, so later puts also appear in a reference
         * obtained earlier.
         */
        public JSONObject getJson() {
            return json;
        }

        /**
         * Returns a value only when it is stored as an Integer. A missing key makes json.get throw
         * JSONException, which is caught and printed; a present value of another type falls
         * through. Both cases give null. For example, after putInt("n", 3) it returns 3, and after
         * putLong("n", 3L) or putText("n", "3") it returns null.
         */
        public Integer getInteger(String key) {
            try {
                Object value = json.get(key);
                if (value == null) {
                    return null;
                } else if (value instanceof Integer) {
                    return (Integer) value;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Mirrors getInteger for strings: it returns the stored String, or null for a missing key
         * or a non-String value. A key written by putText or putString with an empty input reads
         * back as "-1", not null, and after putInt("n", 3) getString("n") returns null rather than
         * "3".
         */
        public String getString(String key) {
            try {
                Object value = json.get(key);
                if (value == null) {
                    return null;
                } else if (value instanceof String) {
                    return (String) value;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Calls has() first, so an absent key returns null without going through the exception
         * path. Any stored type comes back as it is: Integer, Long, String or nested JSON.
         */
        public Object getObject(String key) {
            try {
                if (json == null || !json.has(key)) {
                    return null;
                }
                return json.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Each call returns a new, empty builder; toString on it gives "-1" until a key is put.
     */
    public static LogJsonBuilder newLogJsonBuilder() {
        return new LogJsonBuilder();
    }

    /**
     * Ignores both arguments and returns "-1" whatever they hold. Unlike the other helpers it is
     * an instance method, so it needs a LogFormatter object to call it.
     */
    public String logPlaceholder(LogValueJsonData v, LogDetailJsonData d) {
        return NO_VALUE;
    }

    /**
     * Replaces only null. An empty string is returned unchanged, so nullToDefault("") is "", while
     * joinStrings2("", x) would write "-1" for it.
     */
    public static String nullToDefault(String input) {
        return input == null ? NO_VALUE : input;
    }

    /**
     * Ten public string slots, each starting at "-1". The setters store whatever they get,
     * including null or "", and toLogString applies the "-1" substitution once at the end. The
     * order of setter calls therefore does not matter, and a later setter for the same slot wins.
     */
    public static class LogRecordBuilder {
        public String logValue1 = NO_VALUE;
        public String logValue2 = NO_VALUE;
        public String logValue3 = NO_VALUE;
        public String logValue4 = NO_VALUE;
        public String logValue5 = NO_VALUE;
        public String logValue6 = NO_VALUE;
        public String logValue7 = NO_VALUE;
        public String logValue8 = NO_VALUE;
        public String logValue9 = NO_VALUE;
        public String logValue10 = NO_VALUE;

        /**
         * Returns this for chaining, as do setLogValue2 through setLogValue10; no value check
         * happens here.
         */
        public LogRecordBuilder setLogValue1(String logValue1) {
            this.logValue1 = logValue1;
            return this;
        }

        public LogRecordBuilder setLogValue2(String logValue2) {
            this.logValue2 = logValue2;
            return this;
        }

        public LogRecordBuilder setLogValue3(String logValue3) {
            this.logValue3 = logValue3;
            return this;
        }

        public LogRecordBuilder setLogValue4(String logValue4) {
            this.logValue4 = logValue4;
            return this;
        }

        public LogRecordBuilder setLogValue5(String logValue5) {
            this.logValue5 = logValue5;
            return this;
        }

        public LogRecordBuilder setLogValue6(String logValue6) {
            this.logValue6 = logValue6;
            return this;
        }

        public LogRecordBuilder setLogValue7(String logValue7) {
            this.logValue7 = logValue7;
            return this;
        }

        public LogRecordBuilder setLogValue8(String logValue8) {
            this.logValue8 = logValue8;
            return this;
        }

        public LogRecordBuilder setLogValue9(String logValue9) {
            this.logValue9 = logValue9;
            return this;
        }

        /**
         * Last slot, which becomes the tenth and final field of toLogString.
         */
        public LogRecordBuilder setLogValue10(String logValue10) {
            this.logValue10 = logValue10;
            return this;
        }

        /**
         * Builds the ten-field line. For example
         * newLogRecordBuilder().setLogValue3("a").setLogValue5("") gives
         * "-1,-1,a,-1,-1,-1,-1,-1,-1,-1": unset slots keep their starting "-1", and the empty slot
         * five is replaced.
         */
        public String toLogString() {

            // A String[] passed as the only variadic argument is used directly as the argument
            // array, so the ten %s take the ten elements in order; the array size and the
            // pattern's %s count must match.
            String[] logValues = new String[10];
            logValues[0] = TextUtils.isEmpty(logValue1) ? NO_VALUE : logValue1;
            logValues[1] = TextUtils.isEmpty(logValue2) ? NO_VALUE : logValue2;
            logValues[2] = TextUtils.isEmpty(logValue3) ? NO_VALUE : logValue3;
            logValues[3] = TextUtils.isEmpty(logValue4) ? NO_VALUE : logValue4;
            logValues[4] = TextUtils.isEmpty(logValue5) ? NO_VALUE : logValue5;
            logValues[5] = TextUtils.isEmpty(logValue6) ? NO_VALUE : logValue6;
            logValues[6] = TextUtils.isEmpty(logValue7) ? NO_VALUE : logValue7;
            logValues[7] = TextUtils.isEmpty(logValue8) ? NO_VALUE : logValue8;
            logValues[8] = TextUtils.isEmpty(logValue9) ? NO_VALUE : logValue9;
            logValues[9] = TextUtils.isEmpty(logValue10) ? NO_VALUE : logValue10;
            // The array argument is spread over the ten %s, not printed as one array object.
            return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", logValues);
        }
    }

    /**
     * New builder with all ten slots at "-1".
     */
    public static LogRecordBuilder newLogRecordBuilder() {
        return new LogRecordBuilder();
    }


    /**
     * Emptiness test used by every joinObjects method except the path through
     * joinObjectsWithString. A String counts as empty when it is null or has length zero. Any
     * other type counts as empty only when null, so Integer 0, Boolean false and an empty
     * StringBuilder are not empty; they print as 0, false and an empty field.
     */
    public static boolean isEmptyValue(Object ojb) {
        if (ojb instanceof String) {
            return TextUtils.isEmpty(ojb.toString());
        }
        return ojb == null;
    }


    /**
     * Base ten-field string join. The padded helpers, tabInfoToLog, logWithField2, logWithField6
     * and emptyLogRecord all end here. Each of a through j that is null or "" becomes "-1", so the
     * result has ten fields and nine commas whenever no value itself contains a comma.
     */
    public static String joinStrings10(String a,
                                       String b,
                                       String c,
                                       String d,
                                       String e,
                                       String f,
                                       String g,
                                       String h,
                                       String i,
                                       String j) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        e = TextUtils.isEmpty(e) ? NO_VALUE : e;
        f = TextUtils.isEmpty(f) ? NO_VALUE : f;
        g = TextUtils.isEmpty(g) ? NO_VALUE : g;
        h = TextUtils.isEmpty(h) ? NO_VALUE : h;
        i = TextUtils.isEmpty(i) ? NO_VALUE : i;
        j = TextUtils.isEmpty(j) ? NO_VALUE : j;


        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s"
                , a, b, c, d, e, f, g, h, i, j);
    }


    /**
     * Nine-field form of joinStrings10 with the same empty rule; ("x" followed by eight nulls)
     * gives "x,-1,-1,-1,-1,-1,-1,-1,-1".
     */
    public static String joinStrings9(String a,
                                      String b,
                                      String c,
                                      String d,
                                      String e,
                                      String f,
                                      String g,
                                      String h,
                                      String i) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        e = TextUtils.isEmpty(e) ? NO_VALUE : e;
        f = TextUtils.isEmpty(f) ? NO_VALUE : f;
        g = TextUtils.isEmpty(g) ? NO_VALUE : g;
        h = TextUtils.isEmpty(h) ? NO_VALUE : h;
        i = TextUtils.isEmpty(i) ? NO_VALUE : i;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s"
                , a, b, c, d, e, f, g, h, i);

    }

    /**
     * Widens seven strings to ten fields through joinStrings9Padded and joinStrings10, adding
     * three "-1" at the end. ("a","b","c","d","e","f","g") gives "a,b,c,d,e,f,g,-1,-1,-1". The
     * empty check on a through g happens inside joinStrings10.
     */
    public static String joinStrings7Padded(String a,
                                            String b,
                                            String c,
                                            String d,
                                            String e,
                                            String f,
                                            String g) {
        return joinStrings9Padded(a, b, c, d, e, f, g, NO_VALUE, NO_VALUE);
    }

    /**
     * Appends one "-1" as the tenth field and lets joinStrings10 normalize the first nine, so nine
     * empty arguments give ten "-1" fields.
     */
    public static String joinStrings9Padded(String a,
                                            String b,
                                            String c,
                                            String d,
                                            String e,
                                            String f,
                                            String g,
                                            String h,
                                            String i) {
        return joinStrings10(a, b, c, d, e, f, g, h, i, NO_VALUE);
    }

    /**
     * Seven-field join with the same empty rule as joinStrings7; the returned string depends only
     * on the seven parameters.
     */
    public static String joinStrings7WithTestData(String a,
                                                  String b,
                                                  String c,
                                                  String d,
                                                  String e,
                                                  String f,
                                                  String g) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        e = TextUtils.isEmpty(e) ? NO_VALUE : e;
        f = TextUtils.isEmpty(f) ? NO_VALUE : f;
        g = TextUtils.isEmpty(g) ? NO_VALUE : g;

        newLogLabel(-1).putData("testKey", "testValue");

        return String.format("%s,%s,%s,%s,%s,%s,%s", a, b, c, d, e, f, g);
    }

    /**
     * Six-field string join; with all six given as "" it yields "-1,-1,-1,-1,-1,-1".
     */
    public static String joinStrings6(String a,
                                      String b,
                                      String c,
                                      String d,
                                      String e,
                                      String f) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        e = TextUtils.isEmpty(e) ? NO_VALUE : e;
        f = TextUtils.isEmpty(f) ? NO_VALUE : f;
        return String.format("%s,%s,%s,%s,%s,%s", a, b, c, d, e, f);
    }

    /**
     * Seven-field string join. Only null and the empty string are replaced, so " " stays a space
     * in its field.
     */
    public static String joinStrings7(String a,
                                      String b,
                                      String c,
                                      String d,
                                      String e,
                                      String f,
                                      String g) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        e = TextUtils.isEmpty(e) ? NO_VALUE : e;
        f = TextUtils.isEmpty(f) ? NO_VALUE : f;
        g = TextUtils.isEmpty(g) ? NO_VALUE : g;


        return String.format("%s,%s,%s,%s,%s,%s,%s",
                a, b, c, d, e, f, g);
    }

    /**
     * Four-field string join that gives the same output as joinStrings4Plain and joinStrings42 for
     * the same arguments.
     */
    public static String joinStrings4(String a, String b, String c, String d) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        return String.format("%s,%s,%s,%s", a, b, c, d);
    }

    /**
     * Three-field join with the same output as joinStrings3; (null, "b", "") gives "-1,b,-1".
     */
    public static String joinStringsSafe3(String a, String b, String c) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        return String.format("%s,%s,%s", a, b, c);
    }

    /**
     * Positional pattern with %d for the two ints, so they print as plain decimal numbers such as
     * -1 or 42 and are never substituted. Only a is checked. c goes in as given, so null prints as
     * null and "" leaves an empty field; ("", 3, "", 4) gives "-1,3,,4".
     */
    public static String joinMixed4(String a, int b, String c, int d) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        return String.format("%1$s,%2$d,%3$s,%4$d", a, b, c, d);
    }

    /**
     * The int c is printed through %s as its decimal text and is never substituted, so 0 stays "0"
     * and a -1 argument looks the same as the placeholder. Only the three strings get the "-1"
     * rule.
     */
    public static String joinWithInt(String a,
                                     String b,
                                     int c,
                                     String d) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        return String.format("%s,%s,%s,%s",
                a, b, c, d);
    }

    /**
     * %f prints b with six decimals in the default locale, so 1.5 becomes 1.500000 where the
     * locale uses a decimal dot, and a locale with a decimal comma puts a comma inside that field.
     * NaN prints as NaN. a and c follow the usual "-1" rule.
     */
    public static String joinWithDouble(String a,
                                        double b,
                                        String c) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        return String.format("%s,%f,%s",
                a, b, c);
    }

    /**
     * Four-field string join with output identical to joinStrings4.
     */
    public static String joinStrings4Plain(String a,
                                           String b,
                                           String c,
                                           String d) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        return String.format("%s,%s,%s,%s",
                a, b, c, d);
    }

    /**
     * Another four-field join whose body matches joinStrings4 and joinStrings4Plain.
     */
    public static String joinStrings42(String a,
                                       String b,
                                       String c,
                                       String d) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        return String.format("%s,%s,%s,%s",
                a, b, c, d);
    }

    /**
     * Three-field join; ("a", "b", "c") gives "a,b,c" and ("", "", "") gives "-1,-1,-1".
     */
    public static String joinStrings3(String a, String b, String c) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        return String.format("%s,%s,%s", a, b, c);
    }

    /**
     * Two-field join into new locals, leaving the final parameters as passed; (null, "x") gives
     * "-1,x".
     */
    public static String joinStrings2(final String a, final String b) {
        String _a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        String _b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        return String.format("%s,%s", _a, _b);
    }

    /**
     * Five-field join; the final parameters are copied into new locals instead of being
     * reassigned, with the same result as the reassigning variants.
     */
    public static String joinStrings5(final String a,
                                       final String b,
                                       final String c,
                                       final String d,
                                       final String e) {
        String _a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        String _b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        String _c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        String _d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        String _e = TextUtils.isEmpty(e) ? NO_VALUE : e;

        return String.format("%s,%s,%s,%s,%s", _a, _b, _c, _d, _e);
    }

    /**
     * Two-field Object join; (0, null) gives "0,-1", because only null and empty strings count as
     * missing.
     */
    public static String joinObjects2(Object v1, Object v2) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        return String.format("%s,%s", v1, v2);
    }

    /**
     * Three-field Object join; a Long 5 and a Double 1.5 print through toString as 5 and 1.5.
     */
    public static String joinObjects3(Object v1, Object v2, Object v3) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        return String.format("%s,%s,%s", v1, v2, v3);
    }


    /**
     * Four-field Object join. A JSONObject argument with more than one key is printed through its
     * toString, and the commas inside that text add to the comma count of the line.
     */
    public static String joinObjects4(Object v1, Object v2, Object v3, Object v4) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        return String.format("%s,%s,%s,%s", v1, v2, v3, v4);
    }

    /**
     * Ten-field Object join that mirrors joinStrings10 but accepts non-String values, which the
     * empty check leaves as they are unless null.
     */
    public static String joinObjects10(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", v1, v2, v3, v4, v5, v6, v7,
                v8, v9, v10);
    }


    /**
     * Eleven-field Object join with eleven %s; each of v1 through v11 goes through isEmptyValue
     * before formatting.
     */
    public static String joinObjects11(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11);
    }

    /**
     * Twelve-field Object join; a null v12 produces a trailing ",-1" rather than a trailing comma.
     */
    public static String joinObjects12(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12);
    }


    /**
     * Thirteen fields, with twelve commas when no value contains one; each vN lands in field N.
     */
    public static String joinObjects13(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13);
    }

    /**
     * Fourteen fields. An array argument prints through Object.toString (its type and hash), not
     * its elements, since only Strings and null get special handling.
     */
    public static String joinObjects14(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14);
    }

    /**
     * Fifteen fields. A character sequence that is not a String, such as an empty StringBuilder,
     * is not defaulted and leaves an empty field.
     */
    public static String joinObjects15(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14,
                                       Object v15) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        v15 = LogFormatter.isEmptyValue(v15) ? NO_VALUE : v15;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15);
    }


    /**
     * Sixteen fields. Each parameter is normalized on its own, so the order of the checks has no
     * effect on the output.
     */
    public static String joinObjects16(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14,
                                       Object v15, Object v16) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        v15 = LogFormatter.isEmptyValue(v15) ? NO_VALUE : v15;
        v16 = LogFormatter.isEmptyValue(v16) ? NO_VALUE : v16;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16);
    }


    /**
     * Seventeen fields, with sixteen commas when no value contains one.
     */
    public static String joinObjects17(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14,
                                       Object v15, Object v16,
                                       Object v17) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        v15 = LogFormatter.isEmptyValue(v15) ? NO_VALUE : v15;
        v16 = LogFormatter.isEmptyValue(v16) ? NO_VALUE : v16;
        v17 = LogFormatter.isEmptyValue(v17) ? NO_VALUE : v17;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17);
    }

    /**
     * Eighteen fields. The arguments after the pattern must keep v1 through v18 in order, since
     * each %s takes the next argument by position.
     */
    public static String joinObjects18(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14,
                                       Object v15, Object v16,
                                       Object v17, Object v18) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        v15 = LogFormatter.isEmptyValue(v15) ? NO_VALUE : v15;
        v16 = LogFormatter.isEmptyValue(v16) ? NO_VALUE : v16;
        v17 = LogFormatter.isEmptyValue(v17) ? NO_VALUE : v17;
        v18 = LogFormatter.isEmptyValue(v18) ? NO_VALUE : v18;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17, v18);
    }


    /**
     * Nineteen fields; with only v19 given as "z", the output is eighteen "-1" followed by z.
     */
    public static String joinObjects19(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14,
                                       Object v15, Object v16,
                                       Object v17, Object v18,
                                       Object v19) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        v15 = LogFormatter.isEmptyValue(v15) ? NO_VALUE : v15;
        v16 = LogFormatter.isEmptyValue(v16) ? NO_VALUE : v16;
        v17 = LogFormatter.isEmptyValue(v17) ? NO_VALUE : v17;
        v18 = LogFormatter.isEmptyValue(v18) ? NO_VALUE : v18;
        v19 = LogFormatter.isEmptyValue(v19) ? NO_VALUE : v19;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17, v18, v19);
    }

    /**
     * Twenty fields, twice the width of joinStrings10, and accepting any Object.
     */
    public static String joinObjects20(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14,
                                       Object v15, Object v16,
                                       Object v17, Object v18,
                                       Object v19, Object v20) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        v15 = LogFormatter.isEmptyValue(v15) ? NO_VALUE : v15;
        v16 = LogFormatter.isEmptyValue(v16) ? NO_VALUE : v16;
        v17 = LogFormatter.isEmptyValue(v17) ? NO_VALUE : v17;
        v18 = LogFormatter.isEmptyValue(v18) ? NO_VALUE : v18;
        v19 = LogFormatter.isEmptyValue(v19) ? NO_VALUE : v19;
        v20 = LogFormatter.isEmptyValue(v20) ? NO_VALUE : v20;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17, v18, v19, v20);
    }


    /**
     * Twenty-one fields, the pattern split over one line and the arguments over two; both lists
     * must stay at twenty-one entries.
     */
    public static String joinObjects21(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14,
                                       Object v15, Object v16,
                                       Object v17, Object v18,
                                       Object v19, Object v20,
                                       Object v21) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        v15 = LogFormatter.isEmptyValue(v15) ? NO_VALUE : v15;
        v16 = LogFormatter.isEmptyValue(v16) ? NO_VALUE : v16;
        v17 = LogFormatter.isEmptyValue(v17) ? NO_VALUE : v17;
        v18 = LogFormatter.isEmptyValue(v18) ? NO_VALUE : v18;
        v19 = LogFormatter.isEmptyValue(v19) ? NO_VALUE : v19;
        v20 = LogFormatter.isEmptyValue(v20) ? NO_VALUE : v20;
        v21 = LogFormatter.isEmptyValue(v21) ? NO_VALUE : v21;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13,
                v14, v15, v16, v17, v18, v19, v20, v21);
    }

    /**
     * Twenty-two fields. An enum value prints through its toString, which by default is its name.
     */
    public static String joinObjects22(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14,
                                       Object v15, Object v16,
                                       Object v17, Object v18,
                                       Object v19, Object v20,
                                       Object v21, Object v22) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        v15 = LogFormatter.isEmptyValue(v15) ? NO_VALUE : v15;
        v16 = LogFormatter.isEmptyValue(v16) ? NO_VALUE : v16;
        v17 = LogFormatter.isEmptyValue(v17) ? NO_VALUE : v17;
        v18 = LogFormatter.isEmptyValue(v18) ? NO_VALUE : v18;
        v19 = LogFormatter.isEmptyValue(v19) ? NO_VALUE : v19;
        v20 = LogFormatter.isEmptyValue(v20) ? NO_VALUE : v20;
        v21 = LogFormatter.isEmptyValue(v21) ? NO_VALUE : v21;
        v22 = LogFormatter.isEmptyValue(v22) ? NO_VALUE : v22;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13,
                v14, v15, v16, v17, v18, v19, v20, v21, v22);
    }

    /**
     * Twenty-three fields, the widest join here; every vN gets the isEmptyValue check before
     * formatting.
     */
    public static String joinObjects23(Object v1, Object v2,
                                       Object v3, Object v4,
                                       Object v5, Object v6,
                                       Object v7, Object v8,
                                       Object v9, Object v10,
                                       Object v11, Object v12,
                                       Object v13, Object v14,
                                       Object v15, Object v16,
                                       Object v17, Object v18,
                                       Object v19, Object v20,
                                       Object v21, Object v22,
                                       Object v23) {
        v1 = LogFormatter.isEmptyValue(v1) ? NO_VALUE : v1;
        v2 = LogFormatter.isEmptyValue(v2) ? NO_VALUE : v2;
        v3 = LogFormatter.isEmptyValue(v3) ? NO_VALUE : v3;
        v4 = LogFormatter.isEmptyValue(v4) ? NO_VALUE : v4;
        v5 = LogFormatter.isEmptyValue(v5) ? NO_VALUE : v5;
        v6 = LogFormatter.isEmptyValue(v6) ? NO_VALUE : v6;
        v7 = LogFormatter.isEmptyValue(v7) ? NO_VALUE : v7;
        v8 = LogFormatter.isEmptyValue(v8) ? NO_VALUE : v8;
        v9 = LogFormatter.isEmptyValue(v9) ? NO_VALUE : v9;
        v10 = LogFormatter.isEmptyValue(v10) ? NO_VALUE : v10;
        v11 = LogFormatter.isEmptyValue(v11) ? NO_VALUE : v11;
        v12 = LogFormatter.isEmptyValue(v12) ? NO_VALUE : v12;
        v13 = LogFormatter.isEmptyValue(v13) ? NO_VALUE : v13;
        v14 = LogFormatter.isEmptyValue(v14) ? NO_VALUE : v14;
        v15 = LogFormatter.isEmptyValue(v15) ? NO_VALUE : v15;
        v16 = LogFormatter.isEmptyValue(v16) ? NO_VALUE : v16;
        v17 = LogFormatter.isEmptyValue(v17) ? NO_VALUE : v17;
        v18 = LogFormatter.isEmptyValue(v18) ? NO_VALUE : v18;
        v19 = LogFormatter.isEmptyValue(v19) ? NO_VALUE : v19;
        v20 = LogFormatter.isEmptyValue(v20) ? NO_VALUE : v20;
        v21 = LogFormatter.isEmptyValue(v21) ? NO_VALUE : v21;
        v22 = LogFormatter.isEmptyValue(v22) ? NO_VALUE : v22;
        v23 = LogFormatter.isEmptyValue(v23) ? NO_VALUE : v23;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13,
                v14, v15, v16, v17, v18, v19, v20, v21, v22, v23);
    }


    /**
     * Nine fields from six strings: the six get the "-1" rule and three fixed "-1" follow, so
     * ("a","","c","d","e","f") gives "a,-1,c,d,e,f,-1,-1,-1". Unlike joinStrings7Padded, it yields
     * nine fields, not ten.
     */
    public static String joinStrings6Padded(String a,
                                            String b,
                                            String c,
                                            String d,
                                            String e,
                                            String f) {
        a = TextUtils.isEmpty(a) ? NO_VALUE : a;
        b = TextUtils.isEmpty(b) ? NO_VALUE : b;
        c = TextUtils.isEmpty(c) ? NO_VALUE : c;
        d = TextUtils.isEmpty(d) ? NO_VALUE : d;
        e = TextUtils.isEmpty(e) ? NO_VALUE : e;
        f = TextUtils.isEmpty(f) ? NO_VALUE : f;
        return String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s", a, b, c, d, e, f,
                NO_VALUE, NO_VALUE, NO_VALUE);
    }

    /**
     * Maps the tab ids into a ten-field line. Field one is "-1", field two is the system tab id,
     * fields eight and nine are the virtual and actual tab ids, and every other field is "-1". A
     * null provider gives emptyLogRecord(); a null or empty id from a non-null provider becomes
     * "-1" inside joinStrings10.
     */
    public static String tabInfoToLog(TabUuidProvider tabInfo) {
        if (tabInfo == null) {
            return emptyLogRecord();
        }
        // The literal "-1" in the first position is the same text as NO_VALUE, so it looks just
        // like a missing value in the output.
        return joinStrings10("-1", tabInfo.getSysTabUuid(), NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE,
                NO_VALUE, tabInfo.getVirtualTabUuid(),
                tabInfo.getActualTabUuid(), NO_VALUE);
    }

    /**
     * Exact, case-sensitive match against four fixed ids. TextUtils.equals treats null as unequal
     * to each of them, so a null routeId returns false.
     */
    public static boolean isSupportedRouteId(String routeId) {
        return TextUtils.equals(routeId, "1004") ||
                TextUtils.equals(routeId, "1020") ||
                TextUtils.equals(routeId, "1050") ||
                TextUtils.equals(routeId, "1054");

    }

    /**
     * 根据路由情况，更新 [log_value]字段
     */
    public static String resolveRouteLog(String originalValue, @Nullable RouteLogInfo routeLogInfo) {
        // Three outcomes. With no info, or info whose isEmpty is true, originalValue comes back
        // unchanged. With a listed route id, the route's own log value replaces it through
        // resolveRouteValue. With any other id the result is null. For example, id "1050" with log
        // value "x" returns "x", and id "2000" returns null.
        if (routeLogInfo != null && !routeLogInfo.isEmpty()) {
            if (isSupportedRouteId(routeLogInfo.getRouteId())) {
                // The id is already known to be listed, so resolveRouteValue returns
                // routeLogInfo.getLogValue() here, which may itself be null.
                originalValue = resolveRouteValue(originalValue, routeLogInfo.getRouteId(),
                        routeLogInfo.getLogValue());
            } else {
                originalValue = null;
            }
        }
        return originalValue;
    }

    /**
     * 根据路由更新 [log_value]字段
     */
    public static String resolveRouteValue(String originalValue,
                                           @Nullable String routeId,
                                           @Nullable String routeValue) {
        // A null or empty routeId leaves originalValue alone, a listed id returns routeValue even
        // when it is null, and any other id returns null. So ("a", "", "b") gives "a", ("a",
        // "1004", "b") gives "b", and ("a", "7", "b") gives null.
        if (!TextUtils.isEmpty(routeId)) {
            originalValue = isSupportedRouteId(routeId) ? routeValue : null;
        }
        return originalValue;
    }

    /**
     * Ten-field line in which only the seventh field carries f. A null f becomes "-1" here and an
     * empty f becomes "-1" inside joinStrings10, so "x" gives "-1,-1,-1,-1,-1,-1,x,-1,-1,-1".
     */
    public static String logWithField6(String f) {
        f = f != null ? f : NO_VALUE;
        return joinStrings10("-1", NO_VALUE, NO_VALUE, NO_VALUE,
                NO_VALUE, NO_VALUE, f, NO_VALUE, NO_VALUE, NO_VALUE);
    }

    /**
     * Same shape with f in the third field: "y" gives "-1,-1,y,-1,-1,-1,-1,-1,-1,-1".
     */
    public static String logWithField2(String f) {
        f = f != null ? f : NO_VALUE;
        return joinStrings10(NO_VALUE, NO_VALUE, f, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE);
    }

    /**
     * Ten "-1" fields and nine commas; tabInfoToLog also returns this for a null provider.
     */
    public static String emptyLogRecord() {
        return joinStrings10(NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE,
                NO_VALUE, NO_VALUE, NO_VALUE);
    }

    /**
     * Bare value object; unlike createLogValue, nothing is filled in from LogManager.
     */
    public static LogValueJsonData newLogValue() {
        return new LogValueJsonData();
    }

    /**
     * Creates the value object first, then has LogManager.INSTANCE fill it for the given context,
     * and returns the same instance it filled.
     */
    public static LogValueJsonData createLogValue(Context context) {
        LogValueJsonData data = new LogValueJsonData();
        LogManager.INSTANCE.fillLogValue(context, data);
        return data;
    }

    /**
     * Bare detail object from LogDetailJsonData.build(), not filled by LogManager; createLogDetail
     * is the filled counterpart.
     */
    public static LogDetailJsonData newLogDetail() {
        return LogDetailJsonData.build();
    }

    /**
     * Label for the given position only; createLogLabel also adds the parent item id.
     */
    public static LogLabelJsonData newLogLabel(int position) {
        return LogLabelJsonData.create(position);
    }

    /**
     * Null yields def, even when def is itself null. Anything else goes through String.valueOf, so
     * an empty string stays "" and is not replaced by def.
     */
    public static String valueOrDefault(Object obj, String def) {
        if (obj == null) {
            return def;
        }
        return String.valueOf(obj);
    }

    /**
     * 移除换行符和制表符
     */
    public static String removeLineBreaks(String func) {
        // Null and "" are returned untouched, so replaceAll is never called on null. Otherwise
        // every newline and tab is removed while carriage returns and spaces stay; "a\tb\nc" gives
        // "abc" and "a\r\nb" gives "a\rb".
        String funcName = func;
        if (!TextUtils.isEmpty(funcName)) {
            funcName = func.replaceAll("[\n\t]", "");
        }
        return funcName;
    }

    /**
     * Returns at most count characters from the start of origin, measured in UTF-16 chars.
     * ("abcdef", 3) gives "abc", and ("ab", 3) gives "ab".
     */
    public static String truncate(@Nullable String origin, int count) {
        String _origin = origin;
        String modify;
        // A count of zero or less means no limit, so origin comes back whole.
        if (count <= 0) {
            return _origin;
        }
        // Null and "" are returned as they are, so substring is never reached with a null
        // receiver.
        if (TextUtils.isEmpty(_origin)) {
            return _origin;
        }
        // A string that already fits, including one of exactly count characters, is returned
        // without copying.
        if (_origin.length() <= count) {
            return _origin;
        }
        modify = _origin.substring(0, count);
        return modify;
    }


    public static String stripSpecialChars(@Nullable String string) {
        // Null and "" give "" rather than null, so callers always get a non-null result.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        // Tabs, newlines and plain spaces are removed by literal replace before the regex runs;
        // carriage returns are not handled by these replace calls.
        String ret = string.replace("\t", "").replace("\n", "");
        ret = ret.replace(" ", "");
        // The pattern is compiled again on each call. Every single character matched by
        // ILLEGAL_CHARS_PATTERN is then removed, so "a, b-c[1]" becomes "abc1" once the space is
        // dropped and ',', '-', '[' and ']' are matched.
        Pattern p = Pattern.compile(ILLEGAL_CHARS_PATTERN);
        Matcher m = p.matcher(ret);
        return m.replaceAll(""); // 将特殊符号去掉
    }

    /**
     * Builds the detail object, passes that same instance to LogManager.INSTANCE.fillLogDetail
     * with the context, then returns it.
     */
    public static LogDetailJsonData createLogDetail(Context context) {
        LogDetailJsonData ld = LogDetailJsonData.build();
        LogManager.INSTANCE.fillLogDetail(context, ld);
        return ld;
    }

    /**
     * The parent bean may be null, in which case the label carries only its position. Otherwise
     * the bean's "item_id" string is passed to initPageParentItemId.
     */
    public static LogLabelJsonData createLogLabel(Context context, int position) {
        LogLabelJsonData d = LogLabelJsonData.create(position);
        MddParentLogCommonBean pl =
                LogManager.INSTANCE.getParentLogBean(context);
        if (pl != null) {
            d.initPageParentItemId(pl.getStr("item_id"));
        }
        return d;
    }

    /**
     * New object holding the single pair "value":"1", with the digit stored as a string. The
     * checked JSONException still has to be caught because put declares it; if it is thrown, the
     * stack trace is printed and the object is returned without the key.
     */
    public static JSONObject createValueJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("value", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
