/*
 * Holds a single expanded flag, false until setExpanded changes it.
 */
package app.telrenia.wats.watsapp.models;

public class ExpandedModel
{
    private boolean expanded;

    public void setExpanded(boolean isExpanded)
    {
        this.expanded = isExpanded;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

}
