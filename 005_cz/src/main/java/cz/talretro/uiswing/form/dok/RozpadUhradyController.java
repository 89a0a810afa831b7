/*
 * Deprecated, empty class with no members.
 */
package cz.talretro.uiswing.form.dok;

@Deprecated
public class RozpadUhradyController {

}
