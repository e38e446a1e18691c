/*
 * Rebuilds each article's bill of materials from import rows it expects grouped by product: on
 * each change of product the old bill is removed and an empty one is attached to the article.
 * Every row whose component article still exists then adds one material numbered by a running
 * sequence, with alternative rows hung under the last group head instead of on the bill. Rows for
 * unknown products or components are skipped.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.BillOfMaterials;
import com.pelladex.dbmodel.tables.Material;
import com.pelladex.dbmodel.tables.impexp.ImpBillOfMaterials;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BillOfMaterialsImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {

		String preProd = null;
		Material alt = null;
		Article art = null; 
		int sequence = 0;
		BillOfMaterials bof;
		Material m;
		Article cmp;
		
		// select per poter controllare BillOfMaterial su articolo mancante
		TypedQuery<ImpBillOfMaterials> q = managerInp.createNamedQuery("impBillOfMaterials", ImpBillOfMaterials.class);
		List<ImpBillOfMaterials> res = q.getResultList();
		for (ImpBillOfMaterials ibm : res) {
			// A new product starts a new bill and resets the sequence and the alternative head, so
			// alternative groups never span two products.
			if (preProd==null || !preProd.equals(ibm.getPk().getProduct())) {
				// elimino la struttura di produzione dell'articolo per ricrearla
				art = manager.find(Article.class, ibm.getPk().getProduct());
				bof = art!=null?art.getBillOfMaterial():null;
				if (bof!=null) {
					manager.remove(bof);
				}
				bof = new BillOfMaterials();
				bof.setType(ibm.getPk().getType());
				bof.setMaterials(new ArrayList<Material>());
				if (art!=null)
					art.setBillOfMaterial(bof);
				preProd = ibm.getPk().getProduct();
				sequence = 0;
				alt = null;
			}
			if (art==null)
				continue;
			// vedo se esiste ancora l'articolo componente
			cmp = manager.find(Article.class, ibm.getComponent());
			if (cmp==null)
				continue;
			m = new Material();
			m.setCode(cmp);
			// A zero factor keeps the quantity as is; otherwise they are multiplied, e.g. qty 4
			// and factor 0.5 give 2.0.
			if (ibm.getFactor().compareTo(BigDecimal.ZERO)==0)
				m.setFactor(ibm.getQty().doubleValue());
			else
				m.setFactor(ibm.getQty().multiply(ibm.getFactor()).doubleValue());
			// Alternatives ("2") share their head's sequence: rows marked "0", "1", "2", "2", "0"
			// get 10, 20, 20, 20, 30.
			if (!ibm.getAlternative().equals("2"))
				sequence += 10;
			m.setSequence(sequence);
			if (ibm.getAlternative().equals("1")) {
				// inizio nodo di alternative
				alt = m;
				alt.setAlternatives(new ArrayList<Material>());
				art.getBillOfMaterial().getMaterials().add(m);
				m.setBill(art.getBillOfMaterial());
			} else if (ibm.getAlternative().equals("2")) {
				// aggiungo un'alternativa
				if (alt!=null) {
					// An alternative with no head earlier in this product is built but attached to
					// nothing.
					alt.getAlternatives().add(m);
					m.setPrimary(alt);
				}
			} else {
				m.setBill(art.getBillOfMaterial());
				art.getBillOfMaterial().getMaterials().add(m);
			}
		}
	}

	@Override
	public void postImportData(EntityManager manager) {
	}
	
}
