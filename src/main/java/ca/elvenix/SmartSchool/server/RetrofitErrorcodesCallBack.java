/*
 * Declares an empty class with no fields or methods.
 */
package ca.elvenix.SmartSchool.server;

public class RetrofitErrorcodesCallBack {
}
