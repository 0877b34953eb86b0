package cn.com.zenvinia.alsace.config;

/**
 * Posted when a case changed hands (a turn was submitted), so the case lists that show it load
 * again.
 */
public class ConfigChangedEvent {
}
