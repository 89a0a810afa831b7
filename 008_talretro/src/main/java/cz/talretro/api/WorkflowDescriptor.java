package cz.talretro.api;

/** Description of a workflow. */
public class WorkflowDescriptor {
}
