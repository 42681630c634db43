/*
 * A WebFragment fixed to one page; its public no-argument constructor lets the framework re-create
 * it.
 */
package co.telnofen.bxsdkdemo.ui.web;

public class HomeFragmentWeb extends WebFragment {

    public HomeFragmentWeb() {
        super("https://m.sohu.com/");
    }
}
