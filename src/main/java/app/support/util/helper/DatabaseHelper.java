package app.support.util.helper;

/**
 * The same helper as d.a.a.a.a_2, under the name GamePlay imports.
 */
public class DatabaseHelper extends d.a.a.a.a_2 {
}
