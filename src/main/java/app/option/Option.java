package app.option;

/**
 * 选项的标记接口
 */
public interface Option {
}
