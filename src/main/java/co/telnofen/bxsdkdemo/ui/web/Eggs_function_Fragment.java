/*
 * A WebFragment fixed to one page; its public no-argument constructor lets the framework re-create
 * it.
 */
package co.telnofen.bxsdkdemo.ui.web;

public class Eggs_function_Fragment extends WebFragment {

    public Eggs_function_Fragment() {
        super("https://m.ifeng.com/");
    }
}
