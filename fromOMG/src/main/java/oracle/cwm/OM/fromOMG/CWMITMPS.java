/*
 * Holds the OMG CWM 1.0 source model ("CWMI") of fromOMG. It reads CWM XMI with cwmoTMPS's reader
 * into a CwmCompletePackage extent whose XMI prefixes name the metamodel's packages and whose
 * association pairs are kept two-way, so the mapping may navigate either end.
 */
package oracle.cwm.OM.fromOMG;

import java.util.Map;

import javax.jmi.reflect.RefPackage;

import cwmcomplete.CwmCompletePackage;

import jmistub.Repository;

import oracle.cwm.OM.cwm.cwmoTMPS;

public class CWMITMPS extends cwmoTMPS {
  /** The Java packages of the types each XMI prefix names. */
  static final Map<String, String[]> PREFIXES = Map.of(
    "CWM", new String[] { "core", "businessinformation", "keysindexes", "softwaredeployment" },
    "CWMRDB", new String[] { "relational" },
    "CWMOLAP", new String[] { "olap" },
    "CWMTFM", new String[] { "transformation" });

  /** Association ends kept two-way; '*' marks a multi-valued end. */
  static final String[] PAIRS = {
    "core.Namespace.ownedElement*=core.ModelElement.namespace",
    "core.Classifier.feature*=core.Feature.owner",
    "olap.Schema.cube*=olap.Cube.schema",
    "olap.Schema.dimension*=olap.Dimension.schema",
    "olap.Dimension.memberSelection*=olap.Level.dimension",
    "olap.Dimension.hierarchy*=olap.LevelBasedHierarchy.dimension",
    "olap.LevelBasedHierarchy.hierarchyLevelAssociation*=olap.HierarchyLevelAssociation.levelBasedHierarchy",
    "olap.HierarchyLevelAssociation.dimensionDeployment*=olap.DimensionDeployment.hierarchyLevelAssociation",
    "olap.Cube.cubeDimensionAssociation*=olap.CubeDimensionAssociation.cube",
    "olap.Dimension.cubeDimensionAssociation*=olap.CubeDimensionAssociation.dimension",
    "olap.Cube.cubeRegion*=olap.CubeRegion.cube",
    "olap.CubeRegion.memberSelectionGroup*=olap.MemberSelectionGroup.cubeRegion",
    "keysindexes.UniqueKey.keyRelationship*=keysindexes.KeyRelationship.uniqueKey",
    "keysindexes.Index.indexedFeature*=keysindexes.IndexedFeature.index",
    "transformation.ClassifierMap.featureMap*=transformation.FeatureMap.classifierMap",
    "core.ModelElement.description*=businessinformation.Description.modelElement*"
  };

  protected RefPackage createModel() {
    return Repository.createExtent(CwmCompletePackage.class, PREFIXES, PAIRS);
  }
}
