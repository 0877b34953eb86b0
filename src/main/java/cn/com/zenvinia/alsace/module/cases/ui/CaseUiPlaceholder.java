/*
 * Empty package-private class with no fields, methods or behaviour at all.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

class CaseUiPlaceholder {
}
