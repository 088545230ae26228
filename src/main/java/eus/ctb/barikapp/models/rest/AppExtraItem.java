package eus.ctb.barikapp.models.rest;

/**
 * Gson model of one entry of an app resource's "app_extras" list. No caller reads an entry yet,
 * so it maps no keys: Gson skips the keys of each entry.
 */
public class AppExtraItem {
}
