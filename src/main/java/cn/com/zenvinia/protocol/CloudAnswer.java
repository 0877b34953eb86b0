/*
 * Declares an empty class with no fields or methods in this package.
 */
package cn.com.zenvinia.protocol;

public class CloudAnswer {
}
