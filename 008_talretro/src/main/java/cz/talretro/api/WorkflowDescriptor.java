package cz.talretro.api;

/**
 * Description of a workflow of an evidence (see Evidence#getWorkflows).
 */
public class WorkflowDescriptor {
}
