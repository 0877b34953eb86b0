/*
 * An empty class with no fields or methods.
 */
package cn.com.zenvinia.alsace.module.cases.model;

public class TaskBean {
}
