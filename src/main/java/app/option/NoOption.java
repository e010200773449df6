package app.option;

/**
 * 無任何定制選項
 */
public final class NoOption implements Option {
}
